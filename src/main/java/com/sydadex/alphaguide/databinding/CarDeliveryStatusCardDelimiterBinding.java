/*
 * Holds typed references to the views of the car_delivery_status_card_delimiter layout: a
 * FrameLayout root, which is also exposed as dashes, and a TextView label. Both inflate overloads
 * end in bind, which looks up the required child and either builds the holder or throws with the
 * name of the absent id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class CarDeliveryStatusCardDelimiterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout dashes;

    @NonNull
    public final TextView label;

    public CarDeliveryStatusCardDelimiterBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout dashes, @NonNull TextView label) {
        this.rootView = rootView;
        this.dashes = dashes;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarDeliveryStatusCardDelimiterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarDeliveryStatusCardDelimiterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent build layout params from the
        // root's layout attributes. It also makes inflate return the inflated root rather than the
        // parent, which is what bind expects. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.car_delivery_status_card_delimiter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarDeliveryStatusCardDelimiterBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The root itself is the dashes view, so it is cast rather than searched for, because
            // findChildViewById only looks below the root.
            FrameLayout dashes = (FrameLayout) rootView;

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new CarDeliveryStatusCardDelimiterBinding((FrameLayout) rootView, dashes,
                    label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
