/*
 * Adds a car selection field to a form. The spinner lists an empty choice, then the user's cars
 * from the repository, then a final entry for adding a new car. Picking the empty choice reports
 * null and picking a car reports a CarInfo, both through the view model's callback; picking the
 * last entry emits the view model on onAddCarTapped. addCar stores the car that comes back,
 * rebuilds the list and keeps the earlier selection. The cars list and the spinner entries share
 * one index scheme, shifted by one for the empty entry.
 */
package com.sydadex.alphaguide.forms.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.car.Car;
import com.sydadex.alphaguide.car.domain.CarContract;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.data.DataManager;
import com.sydadex.alphaguide.databinding.FormSpinnerBinding;
import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class FormItemCarSpinner implements FormItem {

    public FormSpinnerBinding binding;
    public final FormsPresenter.View.ViewModel viewModel;
    public final PublishSubject<FormsPresenter.View.ViewModel> onAddCarTapped = PublishSubject.create();
    /** The user's cars (the cars repository, kept in Room), as the ride registration's car list shows them. */
    public final Lazy<CarContract> carsRepository = KoinJavaComponent.inject(CarContract.class);
    public final Lazy<DataManager> dataManager = KoinJavaComponent.inject(DataManager.class);
    /** The spinner's entries: no car, the cars, then the "new car" entry. */
    public final List<Car> cars = new ArrayList<>();

    public FormItemCarSpinner(LayoutInflater layoutInflater, LinearLayout parent, FormsPresenter.View.ViewModel viewModel) {
        // Inflated without attaching, so the content and default selection are set before the view
        // is added to parent.
        binding = FormSpinnerBinding.inflate(layoutInflater, parent, false);
        this.viewModel = viewModel;
        setSpinnerContent();
        setDefault();
        parent.addView(binding.getRoot());
    }

    public final void setSpinnerContent() {
        // Cleared first so that a rebuild after addCar does not list any car twice.
        cars.clear();
        cars.addAll(carsRepository.getValue().getAllMyCars());
        List<String> items = new ArrayList<>();
        // Position 0 is the empty, no-car entry.
        items.add("");
        for (Car car : cars) {
            items.add(car.toString());
        }
        items.add(binding.getRoot().getContext().getString(R.string.car_newcar_title));
        binding.formSpinnerItem.getBinding().textInputLayoutSpinnerTextview.setText(viewModel.text);
        binding.formSpinnerItem.setAdapter(new ArrayAdapter<>(binding.getRoot().getContext(), android.R.layout.simple_spinner_dropdown_item, items));
        binding.formSpinnerItem.getBinding().textInputLayoutSpinnerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With two cars the entries are empty, car 1, car 2, new car. Position 0 reports
                // null, positions 1 and 2 report cars.get(position - 1), and position 3, being
                // above cars.size(), asks for a new car.
                if (position == 0) {
                    viewModel.callback.run(null);
                } else if (position > cars.size()) {
                    onAddCarTapped.onNext(viewModel);
                } else {
                    Car car = cars.get(position - 1);
                    viewModel.callback.run(new FormsPresenter.View.CarInfo(car.getLicenseNumber(), car.getMake(), car.getOdometer()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public final void setDefault() {
        // A saved CarInfo is matched by license number, so when no listed car has that number the
        // spinner selects position 0.
        if (viewModel.input != null && viewModel.input instanceof FormsPresenter.View.CarInfo) {
            FormsPresenter.View.CarInfo carInfo = (FormsPresenter.View.CarInfo) viewModel.input;
            selectCar(indexOf(carInfo.licenseNumber));
        } else {
            // Without a saved car, the view model is told that no car is chosen.
            viewModel.callback.run(null);
        }
    }

    /**
     * Adds the car from the new-car screen (kept when the user let it be stored on the device), lists it and hands
     * its position on; the car chosen before stays chosen.
     */
    public void addCar(FormsPresenter.View.CarInfo carInfo, Action1<Integer> onCarAdded) {
        // The selection is saved as a license number rather than a position, because the rebuilt
        // list is read again from the repository and positions may change.
        int selected = binding.formSpinnerItem.getBinding().textInputLayoutSpinnerSpinner.getSelectedItemPosition();
        // Position 0 or the new-car entry gives null, which indexOf maps back to position 0.
        String chosen = selected > 0 && selected <= cars.size() ? cars.get(selected - 1).getLicenseNumber() : null;
        // Whether the new car is stored follows the consent flag kept by the data manager.
        boolean store = dataManager.getValue().getConsentModel().getStoreCarData().get();
        // A missing odometer is passed as an empty string.
        Car car = carsRepository.getValue().createCar(carInfo.make, carInfo.licenseNumber, carInfo.odometer == null ? "" : carInfo.odometer, store);
        setSpinnerContent();
        selectCar(indexOf(chosen));
        onCarAdded.run(indexOf(car.getLicenseNumber()));
    }

    /** The spinner position of the car with [licenseNumber]; 0 (no car) when none has it. */
    private int indexOf(String licenseNumber) {
        for (int i = 0; i < cars.size(); i++) {
            if (licenseNumber != null && licenseNumber.equalsIgnoreCase(cars.get(i).getLicenseNumber())) {
                return i + 1;
            }
        }
        return 0;
    }

    public void selectCar(int position) {
        binding.formSpinnerItem.setSelection(position, false);
    }

    public void deselectCar() {
        // Resets to the empty entry and also reports null directly through the callback.
        binding.formSpinnerItem.setSelection(0);
        viewModel.callback.run(null);
    }

    @Override
    public Observable<FormsPresenter.View.ViewModel> onInfoTapped() {
        // Returns a new subject that nothing here emits into, so this field produces no info taps.
        return PublishSubject.create();
    }

    public Observable<FormsPresenter.View.ViewModel> onAddCarTapped() {
        return onAddCarTapped;
    }

    @Override
    public void onDestroy() {

    }
}
