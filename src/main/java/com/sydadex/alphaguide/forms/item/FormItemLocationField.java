/*
 * Location form field: a text field set to act as a button that emits a LocationCallback on the
 * shared onLocationFieldTapped subject when tapped, so another part of the form can pick the
 * place. The picked place's label comes back through setText. A saved Pair of label and LatLng is
 * shown on creation; without one, the view model's callback is told there is no location yet.
 */
package com.sydadex.alphaguide.forms.item;

import android.text.InputType;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.sydadex.alphaguide.forms.FormsPresenter;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class FormItemLocationField extends FormItemText implements FormItemLocation {

    public final FormsPresenter.View.ViewModel viewModel;
    public final PublishSubject<FormsPresenter.View.LocationCallback> onLocationFieldTapped;
    public Disposable disposable;

    public FormItemLocationField(ViewGroup parent,
                          PublishSubject<FormsPresenter.View.LocationCallback> onLocationFieldTapped,
                          FormsPresenter.View.ViewModel viewModel) {
        super(parent, InputType.TYPE_CLASS_TEXT, viewModel, false);
        this.onLocationFieldTapped = onLocationFieldTapped;
        this.viewModel = viewModel;
        // The field is set up as a button before the saved value is written into it.
        setupLocationField();
        setDefaultLocationValue();
    }

    public final void setDefaultLocationValue() {
        // instanceof is false for null, so a missing input takes the else branch. A saved Pair
        // shows only its label in first and does not call the callback.
        if (viewModel.input instanceof Pair) {
            @SuppressWarnings("unchecked") Pair<String, LatLng> locationInput =
                    (Pair<String, LatLng>) viewModel.input;
            customTextField.setText(locationInput.first);
        } else {
            viewModel.callback.run(null);
        }
    }

    public final void setupLocationField() {
        customTextField.setAsButton();
        // Each tap emits a new LocationCallback that carries this item's view model.
        disposable = customTextField.onFieldClicked().subscribe(unit -> onLocationFieldTapped
                .onNext(new FormsPresenter.View.LocationCallback(viewModel, coordinate -> {
                })), Throwable::printStackTrace);
    }

    @Override
    public void setText(String locationText) {
        customTextField.setText(locationText);
    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
    }
}
