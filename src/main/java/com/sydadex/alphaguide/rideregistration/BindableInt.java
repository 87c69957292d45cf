package com.sydadex.alphaguide.rideregistration;

/**
 * A BindableString holding a whole number; text that does not parse reads as 0.
 */
public class BindableInt extends BindableString {

    public void set(int value) {
        set(String.valueOf(value));
    }

    public int getInt() {
        try {
            return Integer.parseInt(get().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
