/*
 * Shows a form field with an embedded Google map on which the user picks a location by tapping.
 * The constructor inflates the layout, adds it to the parent and subscribes to the host lifecycle,
 * which is forwarded to the MapView. On resume the map is loaded asynchronously, and once it
 * arrives the initial marker is placed and tap handling starts. Each chosen position is written
 * into the shared mapCallback and emitted on onMapTapped for the presenter. A device location
 * found by enableLocationOnMap is kept in markerOptions and is used as the start position only
 * when the view model has no input.
 */
package com.sydadex.alphaguide.forms.item;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.databinding.FormMapBinding;
import com.sydadex.alphaguide.forms.FormsPresenter;
import com.sydadex.alphaguide.forms.LifecycleObserverFragment;
import com.sydadex.alphaguide.utils.MapUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public class FormItemMap implements FormItem {
    public final FormsPresenter.View.ViewModel viewModel;
    /**
     * The same mapCallback object is emitted on every change, with its latLng updated just before
     * the emission.
     */
    public final PublishSubject<FormsPresenter.View.MapCallback> onMapTapped;
    public FormMapBinding binding;
    public GoogleMap googleMap;
    public Marker marker;
    /**
     * Holds the pin icon and the last marked position; if set while the view model has no input,
     * its position becomes the starting marker.
     */
    public MarkerOptions markerOptions;
    public FormsPresenter.View.MapCallback mapCallback;
    /**
     * Set to true once getMapAsync delivers a map and back to false on ON_DESTROY_VIEW;
     * enableLocationOnMap checks it to decide whether to place the marker at once or leave that to
     * initGoogleMap.
     */
    public boolean mapInit = false;
    private Disposable lifecycleDisposable;

    public FormItemMap(LayoutInflater layoutInflater, ViewGroup parent, FusedLocationProviderClient fusedLocationProviderClient, Observable<LifecycleObserverFragment.Lifecycle> lifecycleObservable, PublishSubject<FormsPresenter.View.MapCallback> onMapTapped, FormsPresenter.View.ViewModel viewModel) {
        binding = FormMapBinding.inflate(layoutInflater, parent, false);
        LinearLayout root = binding.getRoot();

        this.viewModel = viewModel;
        this.onMapTapped = onMapTapped;
        // Holds a no-op coordinate action; FormItemMapAndLocationField replaces the whole object
        // after this constructor returns.
        mapCallback = new FormsPresenter.View.MapCallback(viewModel, null, coordinates -> {}); // To be set by the subclass

        setHint(viewModel.text);
        subscribeToLifecycle(lifecycleObservable);

        parent.addView(root);

    }

    public void addView(View view){
        binding.formMapRoot.addView(view);

    }

    /**
     * A null or empty hint sets the description view to GONE so it takes no space; otherwise the
     * description shows the view model's text.
     */
    public void setHint(String hint){
        if(hint != null && !hint.isEmpty()){
            binding.formMapDescription.setVisibility(View.VISIBLE);
            binding.formMapDescription.setText(viewModel.text);
        } else {
            binding.formMapDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the host lifecycle to the MapView, which needs these calls to work. The
     * subscription is disposed in onDestroy.
     */
    public final void subscribeToLifecycle(Observable<LifecycleObserverFragment.Lifecycle> lifecycleObservable) {
        // Errors on the lifecycle stream are only printed, and under RxJava rules the subscription
        // ends after an error.
        lifecycleDisposable = lifecycleObservable.subscribe(lifecycle -> {
            switch (lifecycle.getState()){
                case ON_CREATE:
                    binding.formMapItem.onCreate(lifecycle.getBundle());
                    break;
                case ON_SAVE_INSTANCE_STATE:
                    binding.formMapItem.onSaveInstanceState(lifecycle.getBundle());
                    break;
                case ON_RESUME:
                    binding.formMapItem.onResume();
                    // The map is requested on resume rather than on create, so it is fetched again
                    // after ON_DESTROY_VIEW clears googleMap; initGoogleMap does nothing while a
                    // map is held.
                    initGoogleMap();
                    break;
                case ON_PAUSE:
                    binding.formMapItem.onPause();
                    break;
                case ON_DESTROY_VIEW:
                    binding.formMapItem.onDestroy();
                    // Clearing these lets the next ON_RESUME fetch a new map and makes
                    // enableLocationOnMap leave marker placement to initGoogleMap.
                    googleMap = null;
                    mapInit = false;
                    break;
                case ON_LOW_MEMORY:
                    binding.formMapItem.onLowMemory();
                    break;
            }
        }, Throwable::printStackTrace
        );
    }

    public final void initGoogleMap(){
        if(googleMap == null) {
            binding.formMapItem.getMapAsync(googleMap -> {
                // The lambda parameter hides the field, so the field is assigned through
                // FormItemMap.this.
                FormItemMap.this.googleMap = googleMap;
                mapInit = true;

                // The marker is set up before the click listener is attached, so the first
                // emission on onMapTapped comes from the initial position, if one exists.
                setupInitialMarker();
                setMapClickListener();
            });
        }
    }

    /**
     * A saved input always takes priority over a device location. For example, with a Pair input
     * and a later device fix, the map stays on the input's coordinates.
     */
    public final void setupInitialMarker() {
        if(markerOptions != null && viewModel.input==null){
            // Show the user's location
            moveMap(markerOptions.getPosition());
            setMarker(markerOptions.getPosition());
            // Update location on presenter
            mapCallback.latLng = markerOptions.getPosition();
            onMapTapped.onNext(mapCallback);

        } else if(viewModel.input!=null){
            // If viewModel has a value, load that
            LatLng initialPosition = ((Pair<String, LatLng>) viewModel.input).second;
            moveMap(initialPosition);
            setMarker(initialPosition);
            // Update location on presenter
            mapCallback.latLng = initialPosition;
            onMapTapped.onNext(mapCallback);

        } else {
            // Reset viewmodel
            viewModel.callback.run(null);
        }
    }

    public final void setMapClickListener() {
        googleMap.setOnMapClickListener(selectedLocation -> {
            setMarker(selectedLocation);
            mapCallback.latLng = selectedLocation;
            onMapTapped.onNext(mapCallback);
        });
    }

    public void moveMap(LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    /**
     * Keeps at most one marker by removing the previous one first. The shared markerOptions is
     * reused, so the icon is decoded only when it is missing, and its position is overwritten so
     * it holds the last marked point. googleMap must already be set.
     */
    public void setMarker(LatLng location) {
        if (marker != null){
            marker.remove();
        }
        if(markerOptions == null){
            markerOptions = createMarkerOptions();
        }
        markerOptions.position(location);
        marker = googleMap.addMarker(markerOptions);
    }

    /**
     * Replaces markerOptions with one at the device location. If the map is loaded,
     * setupInitialMarker runs at once; otherwise initGoogleMap uses the location when the map
     * arrives. Nothing happens without fine-location permission.
     */
    public void enableLocationOnMap(){
        getLocation(
                coordinates -> {
                    markerOptions = createMarkerOptions();
                    markerOptions.position(coordinates);
                    if (mapInit) {
                        setupInitialMarker();
                    }
                }
        );
    }

    /**
     * Decodes the generic pin drawable into a new bitmap icon on each call.
     */
    public final MarkerOptions createMarkerOptions() {
        return new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(binding.formMapItem.getResources(), R.drawable.pin_generic)));
    }

    public final void getLocation(Action1<LatLng> action){

        // Without the permission the action is never run and nothing is logged.
        if ( ContextCompat.checkSelfPermission( binding.formMapItem.getContext(),  Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED  ) {
            return;
        } else {
            MapUtils.Companion.getRecentLocation(binding.formMapItem.getContext(), (Location location) -> {
                if (location != null) {
                    action.run(new LatLng(location.getLatitude(), location.getLongitude()));
                } else {
                    Log.w(this.getClass().getSimpleName(), "Location null" );
                }
                // The callback is a Kotlin function type returning Unit, so the Java lambda must
                // return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public Observable<FormsPresenter.View.ViewModel> onInfoTapped() {
        // A new subject that nothing emits on, so subscribers never receive an info event.
        return PublishSubject.create(); // Info not required, return empty event
    }

    @Override
    public void onDestroy() {
        // The subscription is disposed before binding is cleared, which stops lifecycle events
        // from reaching the MapView through the cleared binding.
        if (lifecycleDisposable != null) {
            lifecycleDisposable.dispose();
        }
        binding = null;
    }
}
