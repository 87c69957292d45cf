package com.sydadex.alphaguide.features.appointmentbooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.features.appointmentbooking.R;

/**
 * View binding for {@code R.layout.ab_information_fragment}.
 */
public final class AbInformationFragmentBinding implements ViewBinding {
    /**
     * Root view of the bound layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Layout view with id {@code R.id.ab_info_compose_content}.
     */
    @NonNull
    public final ComposeView abInfoComposeContent;

    public AbInformationFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView abInfoComposeContent) {
        this.rootView = rootView;
        this.abInfoComposeContent = abInfoComposeContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this binding and wires its view references
     * into a new binding instance.
     */
    @NonNull
    public static AbInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent LayoutParams until the caller attaches it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding and wires its view references
     * into a new binding instance.
     */
    @NonNull
    public static AbInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only lends layout params. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.ab_information_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wires an already inflated view hierarchy into this binding.
     */
    @NonNull
    public static AbInformationFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Only one child is required. If it is absent, the exception names
            // ab_info_compose_content.
            id = R.id.ab_info_compose_content;
            ComposeView abInfoComposeContent = ViewBindings.findChildViewById(rootView, id);
            if (abInfoComposeContent == null) {
                break missingId;
            }

            // The root is cast only after the compose view is found, so a root of another type
            // throws ClassCastException rather than the missing-view error.
            return new AbInformationFragmentBinding((ConstraintLayout) rootView, abInfoComposeContent);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
