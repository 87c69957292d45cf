/*
 * Binds the car_delivery_status_notification layout to typed fields: a ConstraintLayout root, two
 * ImageViews for an arrow and an icon, and one TextView line. Either inflate overload inflates the
 * layout and passes its root to bind. bind checks the three children in order and throws if any is
 * absent, so a binding returned from bind or inflate has every field set.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class CarDeliveryStatusNotificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView carDeliveryStatusArrow;

    @NonNull
    public final ImageView carDeliveryStatusIcon;

    @NonNull
    public final TextView carDeliveryStatusLine1;

    public CarDeliveryStatusNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView carDeliveryStatusArrow, @NonNull ImageView carDeliveryStatusIcon,
            @NonNull TextView carDeliveryStatusLine1) {
        this.rootView = rootView;
        this.carDeliveryStatusArrow = carDeliveryStatusArrow;
        this.carDeliveryStatusIcon = carDeliveryStatusIcon;
        this.carDeliveryStatusLine1 = carDeliveryStatusLine1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarDeliveryStatusNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarDeliveryStatusNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper layout params and
        // returns the root itself, not the parent. Adding it manually afterwards requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.car_delivery_status_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarDeliveryStatusNotificationBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups run in field order, and id is reassigned before each one, so it always holds
            // the id just searched. For example, if the arrow and the icon are found but line1 is
            // not, the break leaves id at R.id.car_delivery_status_line1.
            id = R.id.car_delivery_status_arrow;
            ImageView carDeliveryStatusArrow = ViewBindings.findChildViewById(rootView, id);
            if (carDeliveryStatusArrow == null) {
                break missingId;
            }

            id = R.id.car_delivery_status_icon;
            ImageView carDeliveryStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (carDeliveryStatusIcon == null) {
                break missingId;
            }

            id = R.id.car_delivery_status_line1;
            TextView carDeliveryStatusLine1 = ViewBindings.findChildViewById(rootView, id);
            if (carDeliveryStatusLine1 == null) {
                break missingId;
            }

            return new CarDeliveryStatusNotificationBinding((ConstraintLayout) rootView,
                    carDeliveryStatusArrow, carDeliveryStatusIcon, carDeliveryStatusLine1);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable. If the root has another type, the earlier cast to ConstraintLayout throws
        // ClassCastException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
