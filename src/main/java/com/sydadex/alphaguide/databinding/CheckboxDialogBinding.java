/*
 * Binds the checkbox_dialog layout, a bottom sheet with a title, body, close icon, sticky button,
 * content container and an embedded terms checkbox section. bind resolves six children in field
 * order. For the embedded section, it wraps the found view in a TermsCheckboxAndTextBinding, so
 * callers reach that section's views through the nested binding rather than directly. Any absent
 * child stops binding with an exception naming its id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class CheckboxDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomSheetBody;

    @NonNull
    public final ImageView bottomSheetClose;

    @NonNull
    public final Button bottomSheetStickyButton;

    @NonNull
    public final PreTextHeader bottomSheetTitle;

    /**
     * Holds a nested binding for the embedded section rather than a raw View; its root is the view
     * found under R.id.checkbox_and_text_layout.
     */
    @NonNull
    public final TermsCheckboxAndTextBinding checkboxAndTextLayout;

    @NonNull
    public final LinearLayout popupContent;

    public CheckboxDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bottomSheetBody, @NonNull ImageView bottomSheetClose,
            @NonNull Button bottomSheetStickyButton, @NonNull PreTextHeader bottomSheetTitle,
            @NonNull TermsCheckboxAndTextBinding checkboxAndTextLayout,
            @NonNull LinearLayout popupContent) {
        this.rootView = rootView;
        this.bottomSheetBody = bottomSheetBody;
        this.bottomSheetClose = bottomSheetClose;
        this.bottomSheetStickyButton = bottomSheetStickyButton;
        this.bottomSheetTitle = bottomSheetTitle;
        this.checkboxAndTextLayout = checkboxAndTextLayout;
        this.popupContent = popupContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckboxDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckboxDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent without attaching, so the root gets layout
        // params and inflate returns the root rather than the parent. A true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.checkbox_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckboxDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.bottom_sheet_body;
            TextView bottomSheetBody = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetBody == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_close;
            ImageView bottomSheetClose = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetClose == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_sticky_button;
            Button bottomSheetStickyButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetStickyButton == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_title;
            PreTextHeader bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetTitle == null) {
                break missingId;
            }

            id = R.id.checkbox_and_text_layout;
            // This is fetched as a plain View because the field stores a binding, not this view.
            // The null check here covers only the section's root; anything inside it is left to
            // TermsCheckboxAndTextBinding.bind.
            View checkboxAndTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkboxAndTextLayout == null) {
                break missingId;
            }
            TermsCheckboxAndTextBinding binding_checkboxAndTextLayout = TermsCheckboxAndTextBinding.bind(checkboxAndTextLayout);

            id = R.id.popup_content;
            LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
            if (popupContent == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root cast throws ClassCastException
            // if the inflated root is not a ConstraintLayout.
            return new CheckboxDialogBinding((ConstraintLayout) rootView, bottomSheetBody,
                    bottomSheetClose, bottomSheetStickyButton, bottomSheetTitle,
                    binding_checkboxAndTextLayout, popupContent);
        }
        // id holds the last lookup attempted. For example, if the body, close icon and sticky
        // button are found but the title is not, the message names bottom_sheet_title, and
        // popup_content is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
