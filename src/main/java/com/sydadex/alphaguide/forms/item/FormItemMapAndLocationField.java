/*
 * Extends the map field with a button-style text field that shows the chosen location's text and,
 * when clicked, emits locationCallback on onLocationTapped. Coordinates passed to that callback
 * move the camera and place the marker. Map taps still go through the parent's mapCallback, but
 * here its action writes text into the field. A Pair input fills in the field's text from its
 * first element.
 */
package com.sydadex.alphaguide.forms.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.forms.FormsPresenter;
import com.sydadex.alphaguide.forms.LifecycleObserverFragment;
import com.google.android.gms.location.FusedLocationProviderClient;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class FormItemMapAndLocationField extends FormItemMap implements FormItemLocation {
    public final PublishSubject<FormsPresenter.View.LocationCallback> onLocationTapped;
    public final FormsPresenter.View.LocationCallback locationCallback; // Set by this subclass

    public CustomTextField customTextField;
    public Disposable disposable;

    public FormItemMapAndLocationField(LayoutInflater layoutInflater, ViewGroup parent, FusedLocationProviderClient fusedLocationProviderClient, Observable<LifecycleObserverFragment.Lifecycle> lifecycleObservable, PublishSubject<FormsPresenter.View.MapCallback> onMapTapped, PublishSubject<FormsPresenter.View.LocationCallback> onLocationTapped, FormsPresenter.View.ViewModel viewModel) {
        super(layoutInflater, parent, fusedLocationProviderClient, lifecycleObservable, onMapTapped, viewModel);

        this.onLocationTapped = onLocationTapped;

        // An empty hint hides the parent's description view; the text field is given
        // viewModel.text instead.
        super.setHint("");
        setupPositionField(parent.getContext());
        // Must follow setupPositionField, because setText writes into customTextField.
        setDefaultLocationValue();

        // Set to this class to override the parent which does not show the location text
        mapCallback = new FormsPresenter.View.MapCallback(viewModel, null, this::setText);
        // Moves the camera and places the single marker, but does not emit on onMapTapped.
        locationCallback = new FormsPresenter.View.LocationCallback(viewModel, coordinates -> {
            moveMap(coordinates);
            setMarker(coordinates);
        });
    }

    public final void setupPositionField(Context context) {
        customTextField = new CustomTextField(context,  "", viewModel.text, false, viewModel.isDescriptionVisible, viewModel.required, -1);
        customTextField.setAsButton();
        // Each click emits the same locationCallback object.
        disposable = customTextField.onFieldClicked().subscribe(o -> onLocationTapped.onNext(locationCallback), Throwable::printStackTrace);
        addView(customTextField);
    }

    private void setDefaultLocationValue() {
        // Only a Pair input fills in the text, and its first element is cast to String.
        if(viewModel.input instanceof Pair){
            setText((String) ((Pair) viewModel.input).first);
        }
    }

    @Override
    public void setText(String text) {
        customTextField.setText(text);
    }

    @Override
    public void onDestroy() {
        if(disposable!=null) {
            disposable.dispose();
        }
    }
}
