/*
 * Declares the data-binding type for the legal_document_item layout: one TextView field, a
 * bindable LegalDocumentModel variable and static factories. The factories either inflate the
 * layout or bind an existing view through ViewDataBinding, and the result is cast to this type;
 * LegalDocumentItemBindingImpl supplies setViewModel. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent, so each pair ends in the same internal call.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.aladinservice.model.LegalDocumentModel;

public abstract class LegalDocumentItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView privacypolicyitemTextviewText;

    /**
     * Holds the model last passed to setViewModel; the subclass writes it, and getViewModel only
     * reads it, returning null until a model is set.
     */
    @Bindable
    protected LegalDocumentModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass watches; the
     * text view arrives already found by the caller.
     */
    public LegalDocumentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView privacypolicyitemTextviewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.privacypolicyitemTextviewText = privacypolicyitemTextviewText;
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable LegalDocumentModel viewModel);

    @Nullable
    public LegalDocumentModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LegalDocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LegalDocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding in one step; attachToRoot
        // behaves as it does in LayoutInflater.
        return ViewDataBinding.<LegalDocumentItemBinding>inflateInternal(inflater, R.layout.legal_document_item, root, attachToRoot, component);
    }

    @NonNull
    public static LegalDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LegalDocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LegalDocumentItemBinding>inflateInternal(inflater, R.layout.legal_document_item, null, false, component);
    }

    public static LegalDocumentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LegalDocumentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base bind pick the matching binding class for the view; the cast
        // relies on that class extending this one.
        return (LegalDocumentItemBinding)bind(component, view, R.layout.legal_document_item);
    }
}
