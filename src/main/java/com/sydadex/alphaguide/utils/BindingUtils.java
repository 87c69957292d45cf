package com.sydadex.alphaguide.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.car.Car;
import com.sydadex.alphaguide.common.view.CarSpinner;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;
import com.sydadex.alphaguide.rideregistration.BindableCar;
import com.sydadex.alphaguide.rideregistration.BindableInt;
import com.sydadex.alphaguide.rideregistration.BindableString;

public class BindingUtils {
    /**
     * Set Views logic to be opening up a given URL when clicked
     * @param view View where the onClickListener shall be set
     * @param url URL which should be opened up
     */
    @BindingAdapter("gotoUrl")
    public static void gotoUrl(final View view, final String url) {
        view.setOnClickListener((v)-> MiscUtils.gotoUrl(view, url));
    }

    /**
     * Binds a String property in a ViewModel to a View
     */
    @BindingAdapter("text")
    public static void bindCustomTextField(CustomTextField editText, final BindableString bindableString) {
        // The R.id.binded tag marks the view as already wired, so repeated bind calls don't stack
        // extra text watchers.
        if (editText.getTag(R.id.binded) == null) {
            editText.setTag(R.id.binded, true);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes every edit back to the bindable. The equality check below keeps that
                    // write-back from resetting the text.
                    bindableString.set(editText.getText());
                }
            });
        }
        String newValue = bindableString.get();
        // Only sets text when it differs, which stops a loop between setText and the watcher.
        if (!editText.getText().equals(newValue)) {
            editText.setText(newValue);
        }
    }

    /**
     * Binds an Int property in a ViewModel to a View
     */
    @BindingAdapter("text")
    public static void bindCustomTextFieldInt(CustomTextField editText, final BindableInt bindableString) {
        // BindableInt is passed as a BindableString, so the same watcher, tag guard and equality
        // check apply.
        bindCustomTextField(editText, bindableString);
    }

    /**
     * Databind to spinner
     */
    @BindingAdapter("defaultValue")
    public static void bindCustomTextSpinner(CustomTextSpinner spinner, final BindableString string) {
        // The same tag guard applies, so only one selection listener is ever added per spinner.
        if (spinner.getTag(R.id.binded) == null) {
            spinner.setTag(R.id.binded, true);
            spinner.addOnItemSelectedListener(item -> string.set(spinner.getItem(item)));
        }
        String newValue = string.get();
        if (!spinner.getText().equals(newValue)) {
            spinner.setSelectionOnValue(newValue);
        }
    }

    /**
     * Binds the selected Car of a CarSpinner to a BindableCar
     */
    @BindingAdapter("defaultCar")
    public static void bindCarSpinner(@Nullable CarSpinner carSpinner, @Nullable final BindableCar car) {
        // Data binding may pass null here; with either side missing there is nothing to bind.
        if (carSpinner == null || car == null) {
            return;
        }

        if (carSpinner.getTag(R.id.binded) == null) {
            carSpinner.setTag(R.id.binded, true);
            carSpinner.addOnItemSelectedListener(item-> car.set(carSpinner.getCar(item)));
        }
        Car current = carSpinner.getCar(carSpinner.getSelectedItemPosition());
        // Clears the selection when the bindable is empty.
        // Otherwise it moves the selection when the current position has no car or the car differs.
        if (car.isEmpty()) {
            carSpinner.setSpinnerSelectionOnCar(null);
        } else if (current == null || !current.equals(car.get())) {
            carSpinner.setSpinnerSelectionOnCar(car.get());
        }
    }
}
