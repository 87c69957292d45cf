/*
 * Binds the contract services screen layout to typed view references: a Compose top bar, a header,
 * a ConstraintLayout container and three expandable text views. inflate builds the tree from
 * d2_contract_services_fragment and hands its root to bind, which looks up all six children by id.
 * If any child is absent, bind throws a NullPointerException naming the first missing id in lookup
 * order. The root here is a LinearLayout, so getRoot returns that type.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.ExpandableTextView;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class D2ContractServicesFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ExpandableTextView content;

    @NonNull
    public final ExpandableTextView content2;

    @NonNull
    public final ExpandableTextView content3;

    @NonNull
    public final ComposeView servicesComposeViewTopBar;

    @NonNull
    public final ConstraintLayout servicesContainer;

    @NonNull
    public final PreTextHeader servicesHeader;

    public D2ContractServicesFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableTextView content, @NonNull ExpandableTextView content2,
            @NonNull ExpandableTextView content3, @NonNull ComposeView servicesComposeViewTopBar,
            @NonNull ConstraintLayout servicesContainer, @NonNull PreTextHeader servicesHeader) {
        this.rootView = rootView;
        this.content = content;
        this.content2 = content2;
        this.content3 = content3;
        this.servicesComposeViewTopBar = servicesComposeViewTopBar;
        this.servicesContainer = servicesContainer;
        this.servicesHeader = servicesHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static D2ContractServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static D2ContractServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout's own root rather than
        // parent, and bind needs that root; addView then attaches it, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.d2_contract_services_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D2ContractServicesFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that, when a lookup returns null, the break leaves it
        // holding that view's id for the message below; content is checked first, then content2,
        // then content3.
        missingId: {
            id = R.id.content;
            ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content2;
            ExpandableTextView content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.content3;
            ExpandableTextView content3 = ViewBindings.findChildViewById(rootView, id);
            if (content3 == null) {
                break missingId;
            }

            id = R.id.services_compose_view_top_bar;
            ComposeView servicesComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
            if (servicesComposeViewTopBar == null) {
                break missingId;
            }

            // servicesContainer is a separate child found by id; only the root is taken by cast,
            // at the constructor call below.
            id = R.id.services_container;
            ConstraintLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (servicesContainer == null) {
                break missingId;
            }

            id = R.id.services_header;
            PreTextHeader servicesHeader = ViewBindings.findChildViewById(rootView, id);
            if (servicesHeader == null) {
                break missingId;
            }

            // Casting rootView requires it to be a LinearLayout; a root of any other type throws
            // ClassCastException instead of the missing-view error.
            return new D2ContractServicesFragmentBinding((LinearLayout) rootView, content, content2,
                    content3, servicesComposeViewTopBar, servicesContainer, servicesHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view always ends in this exception, so no binding object is returned in that
        // case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
