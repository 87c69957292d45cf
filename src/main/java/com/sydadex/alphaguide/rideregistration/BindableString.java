package com.sydadex.alphaguide.rideregistration;

import androidx.databinding.BaseObservable;

/**
 * An observable text value that data binding keeps in step with a form field.
 */
public class BindableString extends BaseObservable {

    protected String value;

    public String get() {
        return value != null ? value : "";
    }

    public void set(String value) {
        if (value == null ? this.value != null : !value.equals(this.value)) {
            this.value = value;
            notifyChange();
        }
    }

    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }
}
