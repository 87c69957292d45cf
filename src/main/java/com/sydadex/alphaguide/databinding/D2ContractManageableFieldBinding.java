/*
 * Declares the data-binding contract for a manageable contract field row: three bindable variables
 * (an edit-mode LiveData, an active flag and a contract number) plus four view references. The
 * setters are abstract so that a concrete binding can record what changed and rebind; the getters
 * just return the stored fields. Every static inflate and bind helper resolves to the
 * d2_contract_manageable_field layout, and the overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.TextViewWithPreText;

public abstract class D2ContractManageableFieldBinding extends ViewDataBinding {
    /**
     * Held as LiveData rather than a plain Boolean so the binding can observe later value changes,
     * not only the assignment of a new object.
     */
    @Bindable
    protected LiveData<Boolean> mEditMode;

    @Bindable
    protected boolean mActive;

    @Bindable
    protected String mContractNumber;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final ConstraintLayout generalFields;

    @NonNull
    public final TextViewWithPreText pretextview;

    @NonNull
    public final Button unlinkButton;

    /**
     * _localFieldCount is the number of observable fields the base class tracks for this binding.
     */
    public D2ContractManageableFieldBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View bottomLine, ConstraintLayout generalFields,
        TextViewWithPreText pretextview, Button unlinkButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.generalFields = generalFields;
        this.pretextview = pretextview;
        this.unlinkButton = unlinkButton;
    }

    public abstract void setEditMode(@Nullable LiveData<Boolean> editMode);

    @Nullable
    public LiveData<Boolean> getEditMode() {
        return mEditMode;
    }

    public abstract void setActive(boolean active);

    public boolean getActive() {
        return mActive;
    }

    public abstract void setContractNumber(@Nullable String contractNumber);

    @Nullable
    public String getContractNumber() {
        return mContractNumber;
    }

    @NonNull
    public static D2ContractManageableFieldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static D2ContractManageableFieldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding tied to it; with
        // attachToRoot true the inflated view is added to root.
        return ViewDataBinding.<D2ContractManageableFieldBinding>inflateInternal(inflater, R.layout.d2_contract_manageable_field, root, attachToRoot, component);
    }

    @NonNull
    public static D2ContractManageableFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static D2ContractManageableFieldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<D2ContractManageableFieldBinding>inflateInternal(inflater, R.layout.d2_contract_manageable_field, null, false, component);
    }

    public static D2ContractManageableFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static D2ContractManageableFieldBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind finds the binding by layout id, so view must be the root of this layout;
        // the cast narrows the general result to this type.
        return (D2ContractManageableFieldBinding)bind(component, view, R.layout.d2_contract_manageable_field);
    }
}
