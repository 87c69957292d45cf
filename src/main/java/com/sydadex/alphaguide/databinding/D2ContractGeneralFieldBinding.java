/*
 * Binds one field row layout to typed view references: inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up the bottom line, the content and
 * header text views, an image button and a text button by id. It throws a NullPointerException
 * naming the first child it cannot find, so a binding object exists only when every one of these
 * views is present. The root ConstraintLayout is stored twice, as rootView and as generalFields.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class D2ContractGeneralFieldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView fieldContent;

    @NonNull
    public final TextView fieldHeader;

    @NonNull
    public final ConstraintLayout generalFields;

    @NonNull
    public final ImageButton imagebutton;

    @NonNull
    public final TextView textbutton;

    public D2ContractGeneralFieldBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
            @NonNull TextView fieldContent, @NonNull TextView fieldHeader,
            @NonNull ConstraintLayout generalFields, @NonNull ImageButton imagebutton,
            @NonNull TextView textbutton) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.fieldContent = fieldContent;
        this.fieldHeader = fieldHeader;
        this.generalFields = generalFields;
        this.imagebutton = imagebutton;
        this.textbutton = textbutton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static D2ContractGeneralFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static D2ContractGeneralFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach because attaching would make it return the parent
        // instead of the new layout root, and bind needs that root; attachment is done afterwards
        // by addView, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.d2_contract_general_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D2ContractGeneralFieldBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labeled block
        // leaves id holding the missing view's id; with two views absent, the one looked up
        // earlier in this order is reported.
        missingId: {
            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.field_content;
            TextView fieldContent = ViewBindings.findChildViewById(rootView, id);
            if (fieldContent == null) {
                break missingId;
            }

            id = R.id.field_header;
            TextView fieldHeader = ViewBindings.findChildViewById(rootView, id);
            if (fieldHeader == null) {
                break missingId;
            }

            // generalFields is not searched for: it is the root itself, so this cast and the one
            // below require the passed view to be a ConstraintLayout.
            ConstraintLayout generalFields = (ConstraintLayout) rootView;

            id = R.id.imagebutton;
            ImageButton imagebutton = ViewBindings.findChildViewById(rootView, id);
            if (imagebutton == null) {
                break missingId;
            }

            id = R.id.textbutton;
            TextView textbutton = ViewBindings.findChildViewById(rootView, id);
            if (textbutton == null) {
                break missingId;
            }

            return new D2ContractGeneralFieldBinding((ConstraintLayout) rootView, bottomLine,
                    fieldContent, fieldHeader, generalFields, imagebutton, textbutton);
        }
        // getResourceName turns the numeric id back into its resource name, so the message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
