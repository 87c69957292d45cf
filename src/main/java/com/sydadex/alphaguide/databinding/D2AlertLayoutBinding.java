/*
 * Holds typed references for the d2_alert_layout layout: a LinearLayout root with an
 * AppCompatImageView icon and a TextView text. inflate and bind both end by resolving the two
 * children, and fail with an exception that names the absent one.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class D2AlertLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView alertIcon;

    @NonNull
    public final TextView alertText;

    public D2AlertLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView alertIcon, @NonNull TextView alertText) {
        this.rootView = rootView;
        this.alertIcon = alertIcon;
        this.alertText = alertText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static D2AlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static D2AlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root while the parent still
        // supplies its layout params. Attaching is done by hand, so attachToParent set to true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.d2_alert_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D2AlertLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The icon is checked first, so a layout missing both views reports alert_icon. If
            // only the text is missing, id is R.id.alert_text at the break.
            id = R.id.alert_icon;
            AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
            if (alertIcon == null) {
                break missingId;
            }

            id = R.id.alert_text;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            // Built only after both lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new D2AlertLayoutBinding((LinearLayout) rootView, alertIcon, alertText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
