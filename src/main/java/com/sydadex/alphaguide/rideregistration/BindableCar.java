/*
 * Holds one nullable Car for data binding; set notifies observers only when the new car differs by
 * equals, so setting the same car twice fires once, and isEmpty reports no selection.
 */
package com.sydadex.alphaguide.rideregistration;

import androidx.databinding.BaseObservable;

import com.sydadex.alphaguide.car.Car;

/**
 * An observable car selection for the car spinner.
 */
public class BindableCar extends BaseObservable {

    private Car value;

    public Car get() {
        return value;
    }

    public void set(Car value) {
        if (value == null ? this.value != null : !value.equals(this.value)) {
            this.value = value;
            notifyChange();
        }
    }

    public boolean isEmpty() {
        return value == null;
    }
}
