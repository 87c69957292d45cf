/*
 * Wraps the countdown_progress_view layout, a FrameLayout root with a ProgressBar and a TextView,
 * in a holder with typed fields. Callers either inflate the layout, optionally attaching it to a
 * parent, or bind an existing view. Both paths resolve the two children through bind.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class CountdownProgressViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final TextView text;

    public CountdownProgressViewBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar progressbar, @NonNull TextView text) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownProgressViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but not attaching gives the root its layout params and
        // returns the root itself for bind. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.countdown_progress_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountdownProgressViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            // If progressbar is found but text is not, the break leaves id equal to R.id.text, so
            // the exception names text.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; any other root type fails here with
            // ClassCastException rather than with the missing-view error.
            return new CountdownProgressViewBinding((FrameLayout) rootView, progressbar, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
