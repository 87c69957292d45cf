/*
 * Keeps the list of saved rides and at most one ride in progress, and stores both in app-private
 * files with Java serialization. onCreate has to run first. It stores the preferences contract
 * that loading reads, starts the asynchronous load of the ride list and reads the ongoing ride
 * synchronously. Loading tries the main file, then the backup file, and finally raises
 * restoreDriveBackup so a backup can be supplied; that data comes back through
 * onBackupDataRestored and is merged by updateData. Merges, additions and removals end in
 * sortRides or removeRide, which notify the registered listeners. ItemViewModel wraps one model in
 * bindable fields and writes edits back in commitChanges.
 */
package com.sydadex.alphaguide.rideregistration;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel;
import com.sydadex.alphaguide.analytics.AnalyticsModule;
import com.sydadex.alphaguide.car.CarsRepository;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract;
import com.sydadex.alphaguide.processor.AnalyticsKeys;
import com.sydadex.alphaguide.utils.RxUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

public class RideRegistrationViewModel extends ViewModel {

    public static final String ONGOING_RIDE_DATA_FILE = "ongoingride.dat";
    public static final String RIDES_FILENAME = "rides.dat";
    public static final String RIDES_FILENAME_BACKUP = "rides.bak.dat";

    /**
     * Listeners are called synchronously on the caller's thread by sortRides and removeRide.
     */
    public final ArrayList<DataChangedListener> dataChangedListeners = new ArrayList<>();

    public SharedPreferencesManagerContract sharedPreferencesManagerContract;

    public interface DataChangedListener {
        void onDataChanged();
    }

    /**
     * Created lazily by getHandler, so it uses the Looper of the thread that first adds a
     * listener.
     */
    public Handler handler = null;

    public void addDataChangedListener(DataChangedListener listener) {
        // The first callback is posted rather than called directly. It runs after this method
        // returns, when the listener is already in the list and also receives later synchronous
        // notifications.
        getHandler().post(listener::onDataChanged);
        dataChangedListeners.add(listener);
    }

    @NonNull
    private Handler getHandler() {
        if(handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Held in reverse compareTo order by sortRides, and getLatestRide treats index 0 as the latest
     * ride.
     */
    public final List<RideRegistrationModel> items = new ArrayList<>();
    public RideRegistrationModel ongoingRide = null;

    public final ObservableField<Boolean> inProgress = new ObservableField<>(false);

    public Disposable disposable = null;

    /**
     * Raised when neither file yields rides or the loaded list is empty. onBackupDataRestored
     * clears it.
     */
    public MutableLiveData<Boolean> restoreDriveBackup;
    public MutableLiveData<Boolean> journeyHasBeenCorrupted;

    public RideRegistrationViewModel() {
        restoreDriveBackup = new MutableLiveData<>(false);
        journeyHasBeenCorrupted = new MutableLiveData<>(false);
    }

    public void onCreate(Context ctx, SharedPreferencesManagerContract sharedPreferencesManagerContract) {
        this.sharedPreferencesManagerContract = sharedPreferencesManagerContract;

        loadData(ctx);
        restoreOngoingRide(ctx);
    }

    /**
     * Only failures that reach onError (IO, unknown class, wrong type) lead to the backup file. If
     * the backup also fails, the flag is raised.
     */
    public final void loadData(Context ctx) {
        loadData(ctx, RIDES_FILENAME, e ->

            loadData(ctx, RIDES_FILENAME_BACKUP, e1 ->
                restoreDriveBackup.setValue(true)
            )
        );
    }

    /**
     * The previous load is disposed first, so only one load is active. The backup retry started
     * from the error callback therefore replaces the failed load's disposable.
     */
    public final void loadData(Context ctx, String fromFile, Action1<Throwable> onErrorCb) {
        inProgress.set(true);
        RxUtils.dispose(disposable);
        disposable = Observable.<List<RideRegistrationModel>>create(emitter -> {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {

                fis = ctx.openFileInput(fromFile);
                ois = new ObjectInputStream(fis);

                // The cast checks only that the object is a List. A wrong element type surfaces
                // later as a ClassCastException, for example inside the corruption check below,
                // which the catch also covers.
                List<RideRegistrationModel> result = (List<RideRegistrationModel>) ois.readObject();
                emitter.onNext(result);

                // Check if journey is corrupted
                if (result.stream().anyMatch(RideRegistrationModel::isDataCorrupted)) {
                    // The preference is written after every successful read, whether or not
                    // corruption was found. Corruption is therefore reported only by the first
                    // load that runs while the preference is still false.
                    if(!sharedPreferencesManagerContract.getBoolean(
                            "isJourneyCorruptionHealthCheckRun", false))
                    {
                        // hasCorruptedRides uses postValue because this runs inside the
                        // observable's emission code.
                        hasCorruptedRides(true);
                    }
                }
                sharedPreferencesManagerContract.edit(editor -> {
                    editor.putBoolean("isJourneyCorruptionHealthCheckRun", true);
                    return null;
                });

                ois.close();
                fis.close();
            } catch(FileNotFoundException e) {
                // A missing main file completes the stream without items, so onErrorCb is not
                // called and the backup file is not tried from here. The flag is posted because
                // this may run off the main thread.
                restoreDriveBackup.postValue(true);
            } catch(IOException | ClassNotFoundException | ClassCastException e) {
                emitter.onError(e);
            } finally {
                closeQuietly(ois);
                closeQuietly(fis);
                // After onError, the emitter ignores this onComplete, so each path ends the stream
                // exactly once.
                emitter.onComplete();
            }
            }).doOnTerminate(() -> inProgress.set(false))
            .compose(RxUtils.applySchedulers())
            .subscribe(this::onDataLoaded, e -> {
                Log.e("RRDAT", "load onerror, failed to load " + fromFile);
                if(onErrorCb != null) {
                    onErrorCb.run(e);
                }
            });
    }

    private void onDataLoaded(@NonNull List<RideRegistrationModel> data) {

        // The count is tracked even when it is zero.
        AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(new AnalyticsKeys.Home.MileageTracker.startFirstView(String.valueOf(data.size())));

        if(!data.isEmpty()) {
            updateData(data);
        } else {
            // An empty list is treated the same as missing data.
            restoreDriveBackup.setValue(true);
        }
    }

    /**
     * Current items come first and incoming items follow, with duplicates dropped. The result
     * replaces the list, which is then sorted, and listeners are notified.
     */
    public final void updateData(@NonNull List<RideRegistrationModel> data) {

        ArrayList<RideRegistrationModel> newData = new ArrayList<>(combineLists(items, data));
        // For example, with 10 current items and 12 incoming, an event carrying "12" is tracked.
        if (items.size() != data.size()) {
            AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(new AnalyticsKeys.Home.MileageTracker.importedJourneysFromBackup(String.valueOf(data.size())));
        }


        items.clear();
        items.addAll(newData);

        sortRides();
    }

    /**
     * distinct uses RideRegistrationModel.equals and keeps the first occurrence, for example [a,b]
     * plus [b,c] gives [a,b,c].
     */
    public static List<RideRegistrationModel> combineLists(List<RideRegistrationModel> list1, List<RideRegistrationModel> list2) {
        Stream<RideRegistrationModel> combinedStream = Stream.concat(list1.stream(), list2.stream());
        return combinedStream.distinct().collect(Collectors.toList());
    }

    /**
     * Locks the same monitor as getBackupData, so a backup is not serialized in the middle of a
     * sort.
     */
    public final void sortRides() {
        inProgress.set(true);

        synchronized(items) {
            Collections.sort(items, (o1, o2) -> o1.compareTo(o2) * -1);
        }

        for(DataChangedListener listener : dataChangedListeners) {
            listener.onDataChanged();
        }

        inProgress.set(false);
    }

    /**
     * Runs on the caller's thread. Any existing main file is first renamed to the backup name,
     * after deleting the old backup. If the write then fails, the previous list stays readable for
     * loadData's fallback. An empty list is still written.
     */
    public void saveData(Context ctx) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            File file = ctx.getFileStreamPath(RIDES_FILENAME);
            if(file.exists()) {
                ctx.deleteFile(RIDES_FILENAME_BACKUP);
                file.renameTo(ctx.getFileStreamPath(RIDES_FILENAME_BACKUP));
            }
            fos = ctx.openFileOutput(RIDES_FILENAME, Context.MODE_PRIVATE);
            if(items.isEmpty()) Log.w("RRVM", "SAVING ZERO RIDES TO DATA FILE!");
            oos = new ObjectOutputStream(fos);
            oos.writeObject(items);

            oos.close();
            fos.close();
        } catch(IOException e) {
            Log.e("RRVM", "error saving rides", e);
        } finally {
            closeQuietly(oos);
            closeQuietly(fos);
        }

    }

    /**
     * The finally blocks call this to close streams that an exception skipped, and close failures
     * are swallowed.
     */
    private static void closeQuietly(Closeable c) {
        if(c == null) return;
        try {
            c.close();
        } catch(IOException ignored) { }
    }

    /**
     * Serializes the list as JSON with Gson and encodes it with the platform default charset.
     */
    public byte[] getBackupData() {
        synchronized(items) {
            Gson gson = new Gson();
            return gson.toJson(items).getBytes();
        }
    }

    /**
     * Runs synchronously. A ride lacking car, start location or start time is discarded and its
     * file deleted, while a valid one is marked started. A missing file leaves no ongoing ride,
     * and an unreadable one is deleted.
     */
    public final void restoreOngoingRide(Context ctx) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        RideRegistrationModel r;
        try {
            fis = ctx.openFileInput(ONGOING_RIDE_DATA_FILE);
            ois = new ObjectInputStream(fis);

            r = (RideRegistrationModel) ois.readObject();
            if(r.car == null || r.startLocation == null || r.startTime == null) {
                Log.e("RRVM", "restoreOngoingride fail, file seems corrupt.");
                ctx.deleteFile(ONGOING_RIDE_DATA_FILE);
                r = null;
            } else {
                r.started = true;
            }
            setOngoingRide(r);

            ois.close();
            fis.close();
        } catch(FileNotFoundException e) {
            ongoingRide = null;
        } catch(IOException | ClassNotFoundException e) {
            ctx.deleteFile(ONGOING_RIDE_DATA_FILE);
            ongoingRide = null;
        } finally {
            closeQuietly(ois);
            closeQuietly(fis);
        }
    }

    /**
     * With no ongoing ride the file is deleted, so the next restoreOngoingRide finds nothing. The
     * model is written as it is, so wrapper edits count only after commitChanges.
     */
    public void persistOngoingRide(Context ctx) {
        if(getOngoingRide() == null) {
            ctx.deleteFile(ONGOING_RIDE_DATA_FILE);
            return;
        }
        RideRegistrationModel r = getOngoingRide().model;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = ctx.openFileOutput(ONGOING_RIDE_DATA_FILE, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);

            oos.writeObject(r);

            oos.close();
            fos.close();
        } catch(IOException e) {
            Log.e("RRVM", "error saving ride", e);
        } finally {
            closeQuietly(oos);
            closeQuietly(fos);
        }
    }

    public static void removeOngoingRideFile(Context ctx) {
        ctx.deleteFile(ONGOING_RIDE_DATA_FILE);
    }

    /**
     * Each call makes a new wrapper. Its edits stay in the wrapper until commitChanges.
     */
    public ItemViewModel getItemViewModel(int idx) {
        return new ItemViewModel(items.get(idx));
    }

    /**
     * The start location and car are prefilled from the ride at index 0. The new ride is not in
     * items until addOngoingRide.
     */
    public ItemViewModel startNewRide() {
        ongoingRide = new RideRegistrationModel();
        RideRegistrationModel latestRide = getLatestRide();
        if (latestRide != null) {
            ongoingRide.startLocation = latestRide.endLocation;
            ongoingRide.car = latestRide.car;
        }

        return getOngoingRide();
    }

    public ItemViewModel getOngoingRide() {
        if(ongoingRide == null) {
            return null;
        } else {
            return new ItemViewModel(ongoingRide);
        }
    }

    /**
     * Inserting at 0 is followed by a sort, so the final position depends on compareTo. This
     * clears only the field and leaves the ongoing-ride file to clearOngoingRide.
     */
    public final void addRide(RideRegistrationModel ride) {
        items.add(0, ride);
        sortRides();
        ongoingRide = null;
    }

    /**
     * Correct only while items is sorted, which sortRides maintains after additions and merges.
     */
    public final RideRegistrationModel getLatestRide() {
        if (items.isEmpty()) return null;
        else return items.get(0);
    }

    /**
     * Removes the first element equal to ride. Removal keeps the order, so no sort is needed.
     */
    public void removeRide(RideRegistrationModel ride) {
        items.remove(ride);
        for(DataChangedListener listener : dataChangedListeners) {
            listener.onDataChanged();
        }
    }

    /**
     * Adds ongoing ride to repo, and also updates the car repo to update the odometer on that car
     */
    public void addOngoingRide(Context ctx) {
        if (ongoingRide != null) {
            // The odometer is updated before addRide because addRide sets ongoingRide to null. The
            // value is passed as text, for example 12345 becomes "12345".
            CarsRepository.Companion.getCarsRepoInstance(ctx).setOdometerForCar(ongoingRide.car, ongoingRide.endOdometer + "");
            addRide(ongoingRide);
        }
    }

    public void clearOngoingRide(Context ctx) {
        ongoingRide = null;
        removeOngoingRideFile(ctx);
    }

    public final void setOngoingRide(RideRegistrationModel r) {
        ongoingRide = r;
    }

    /**
     * Returns a new list that holds the same model objects.
     */
    @NonNull
    public List<RideRegistrationModel> getCheckedItems() {
        ArrayList<RideRegistrationModel> checked = new ArrayList<>();
        for(RideRegistrationModel m : items) {
            if(m.exportChecked) {
                checked.add(m);
            }
        }
        return checked;
    }

    public boolean isAnyChecked() {
        for(RideRegistrationModel m : items) {
            if(m.exportChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes flags only and notifies no listeners.
     */
    public void checkAll(boolean checked) {
        for(RideRegistrationModel m : items) {
            m.exportChecked = checked;
        }
    }

    /**
     * Fields are copied from the model once, at construction, and commitChanges writes them back.
     * The export flag bypasses this and reads and writes the model directly.
     */
    public class ItemViewModel extends BaseObservable {
        public final BindableString distance = new BindableString();
        public final BindableString startLocation = new BindableString();
        public final BindableDateString startTime = new BindableDateString();
        public final BindableCar car = new BindableCar();
        public final BindableInt startOdometer = new BindableInt();
        public final BindableString type = new BindableString();
        public final BindableString endLocation = new BindableString();
        public final BindableDateString endTime = new BindableDateString();
        public final BindableInt endOdometer = new BindableInt();
        public final BindableString purpose = new BindableString();
        public final BindableInt deviation = new BindableInt();
        public final BindableString deviationReason = new BindableString();
        public final RideRegistrationModel model;

        public ItemViewModel(final RideRegistrationModel model) {
            this.model = model;

            startLocation.set(model.startLocation);
            startTime.set(model.startTime);
            car.set(model.car);
            startOdometer.set(model.startOdometer);
            type.set(model.type);
            endLocation.set(model.endLocation);
            endTime.set(model.endTime);
            endOdometer.set(model.endOdometer + "");
            purpose.set(model.purpose);
            deviation.set(model.deviation + "");
            deviationReason.set(model.deviationReason);
            // Distance is held as text, for example 12.5f becomes "12.5", and commitChanges parses
            // it back.
            distance.set(String.valueOf(model.distance));

        }

        @Bindable
        public boolean getExportChecked() {
            return model.exportChecked;
        }

        public void setExportChecked(boolean checked) {
            model.exportChecked = checked;
        }

        public boolean hasStarted() {
            return model.started;
        }

        public void setStarted() {
            model.started = true;
        }

        public void commitChanges() {
            // Computed before startTime is overwritten. Only a first-set or changed start time
            // triggers a re-sort.
            boolean sortNeeded = model.startTime == null || !model.startTime.equals(startTime.getDate());

            model.startLocation = startLocation.get();
            model.startTime = startTime.getDate();
            model.car = car.get();
            model.startOdometer = startOdometer.getInt();
            model.type = type.get();
            model.endLocation = endLocation.get();
            model.endTime = endTime.getDate();
            model.endOdometer = endOdometer.getInt();
            model.purpose = purpose.get();
            model.deviation = deviation.getInt();
            model.deviationReason = deviationReason.get();

            try {
                // Unparseable text such as "" or "abc" leaves the previous distance unchanged.
                model.distance = Float.parseFloat(distance.get());
            } catch (NumberFormatException ignored) { }

            // sortRides also notifies listeners, so edits that leave the start time unchanged
            // notify no one.
            if(sortNeeded) sortRides();
        }

        @NonNull
        @Override
        public String toString() {
            String s = startLocation.get() + "\n";
            s += startTime.get() + "\n";
            s += (car.get() == null ? "null" : car.get().toString()) + "\n";
            s += startOdometer.get() + "\n";
            s += type.get() + "\n";
            s += endLocation.get() + "\n";
            s += endTime.get() + "\n";
            s += endOdometer.get() + "\n";
            s += purpose.get() + "\n";
            s += deviation.get() + "\n";
            s += deviationReason.get() + "\n";
            s += distance.get() + "\n";
            return s;
        }
    }

    /**
     * The flag is cleared even when data is null or empty, and in that case items stay as they
     * were. setValue requires the main thread.
     */
    public void onBackupDataRestored(@Nullable List<RideRegistrationModel> data) {
        restoreDriveBackup.setValue(false);
        if(data != null && !data.isEmpty()) {
            updateData(data);
        }
    }

    /**
     * postValue lets this be called from any thread, including the load's emission code.
     */
    public void hasCorruptedRides(boolean hasCorruptedRides) {
        this.journeyHasBeenCorrupted.postValue(hasCorruptedRides);
    }
}
