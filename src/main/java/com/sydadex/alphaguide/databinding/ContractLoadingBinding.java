/*
 * Gives typed access to the contract_loading layout: a LinearLayout root holding a LoadingSpinner
 * and a TextView. inflate creates the view tree and delegates to bind, which resolves both
 * children or throws with the name of the first one absent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class ContractLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LoadingSpinner loadingScreenSpinner;

    @NonNull
    public final TextView loadingScreenText;

    public ContractLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingSpinner loadingScreenSpinner, @NonNull TextView loadingScreenText) {
        this.rootView = rootView;
        this.loadingScreenSpinner = loadingScreenSpinner;
        this.loadingScreenText = loadingScreenText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContractLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root while still using the
        // parent for its layout params. The manual addView that follows requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.contract_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContractLoadingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The spinner is checked before the text, so if both are absent only
            // loading_screen_spinner is reported.
            id = R.id.loading_screen_spinner;
            LoadingSpinner loadingScreenSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingScreenSpinner == null) {
                break missingId;
            }

            id = R.id.loading_screen_text;
            TextView loadingScreenText = ViewBindings.findChildViewById(rootView, id);
            if (loadingScreenText == null) {
                break missingId;
            }

            return new ContractLoadingBinding((LinearLayout) rootView, loadingScreenSpinner,
                    loadingScreenText);
        }
        // Converts the numeric id left by the break into its resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
