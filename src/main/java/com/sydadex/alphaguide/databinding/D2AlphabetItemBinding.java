/*
 * Holds typed views for the d2_alphabet_item layout: a FrameLayout root containing an ImageView
 * and a TextView. Callers inflate it, with or without attaching to a parent, or bind an existing
 * view; both routes go through bind. bind resolves the two children and throws with the resource
 * name of the first one it cannot find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class D2AlphabetItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView alphabetSelectorImage;

    @NonNull
    public final TextView alphabetSelectorText;

    public D2AlphabetItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView alphabetSelectorImage, @NonNull TextView alphabetSelectorText) {
        this.rootView = rootView;
        this.alphabetSelectorImage = alphabetSelectorImage;
        this.alphabetSelectorText = alphabetSelectorText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static D2AlphabetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static D2AlphabetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root's layout attributes take
        // effect, and returns the root itself rather than the parent. If attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.d2_alphabet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D2AlphabetItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The image is searched first. If the image is present but alphabet_selector_text is
            // absent, id equals R.id.alphabet_selector_text at the break, and the exception names
            // that view.
            id = R.id.alphabet_selector_image;
            ImageView alphabetSelectorImage = ViewBindings.findChildViewById(rootView, id);
            if (alphabetSelectorImage == null) {
                break missingId;
            }

            id = R.id.alphabet_selector_text;
            TextView alphabetSelectorText = ViewBindings.findChildViewById(rootView, id);
            if (alphabetSelectorText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; another root type raises ClassCastException here
            // instead of the missing-view error.
            return new D2AlphabetItemBinding((FrameLayout) rootView, alphabetSelectorImage,
                    alphabetSelectorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
