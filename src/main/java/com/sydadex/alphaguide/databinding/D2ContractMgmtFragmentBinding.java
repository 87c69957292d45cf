/*
 * Binds the contract management screen layout to typed view references: a Compose top bar, a
 * scroll view holding the contracts layout, a container and header for ongoing contracts, and a
 * loading spinner. inflate creates the tree from d2_contract_mgmt_fragment and passes its root to
 * bind. bind finds each child by id and throws a NullPointerException naming the first one
 * missing. Callers reach the whole tree through getRoot, which returns the root ConstraintLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class D2ContractMgmtFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView contractManageComposeViewTopBar;

    @NonNull
    public final LinearLayout contractsLayout;

    @NonNull
    public final ScrollView contractsScrollView;

    @NonNull
    public final LoadingSpinner loadingSpinner;

    @NonNull
    public final LinearLayout ongoingContractsContainer;

    @NonNull
    public final TextView ongoingHeader;

    public D2ContractMgmtFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView contractManageComposeViewTopBar,
            @NonNull LinearLayout contractsLayout, @NonNull ScrollView contractsScrollView,
            @NonNull LoadingSpinner loadingSpinner,
            @NonNull LinearLayout ongoingContractsContainer, @NonNull TextView ongoingHeader) {
        this.rootView = rootView;
        this.contractManageComposeViewTopBar = contractManageComposeViewTopBar;
        this.contractsLayout = contractsLayout;
        this.contractsScrollView = contractsScrollView;
        this.loadingSpinner = loadingSpinner;
        this.ongoingContractsContainer = ongoingContractsContainer;
        this.ongoingHeader = ongoingHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static D2ContractMgmtFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static D2ContractMgmtFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent;
        // attachment follows through addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.d2_contract_mgmt_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D2ContractMgmtFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and each sets id first, so breaking out of this block
        // leaves id at the first view not found; only descendants of rootView are searched.
        missingId: {
            id = R.id.contractManageComposeViewTopBar;
            ComposeView contractManageComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
            if (contractManageComposeViewTopBar == null) {
                break missingId;
            }

            id = R.id.contracts_layout;
            LinearLayout contractsLayout = ViewBindings.findChildViewById(rootView, id);
            if (contractsLayout == null) {
                break missingId;
            }

            id = R.id.contracts_scrollView;
            ScrollView contractsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contractsScrollView == null) {
                break missingId;
            }

            id = R.id.loading_spinner;
            LoadingSpinner loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.ongoing_contracts_container;
            LinearLayout ongoingContractsContainer = ViewBindings.findChildViewById(rootView, id);
            if (ongoingContractsContainer == null) {
                break missingId;
            }

            id = R.id.ongoing_header;
            TextView ongoingHeader = ViewBindings.findChildViewById(rootView, id);
            if (ongoingHeader == null) {
                break missingId;
            }

            // The root is cast, not looked up, so bind accepts only a ConstraintLayout and throws
            // ClassCastException for any other root type.
            return new D2ContractMgmtFragmentBinding((ConstraintLayout) rootView,
                    contractManageComposeViewTopBar, contractsLayout, contractsScrollView,
                    loadingSpinner, ongoingContractsContainer, ongoingHeader);
        }
        // The numeric id is turned back into its resource name so the message identifies which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
