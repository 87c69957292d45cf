/*
 * Implements the legal-document item binding. It keeps the item's LinearLayout root and two
 * TextViews, watches the LegalDocumentModel it is given, and copies the model's title and body
 * into the text views. Changes are recorded as bits in mDirtyFlags, which setViewModel,
 * invalidateAll and onChangeViewModel set under a lock on this object. executeBindings later takes
 * and clears those bits and updates only the text views whose bits are set. The constructor calls
 * invalidateAll, so a first pass always runs.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sydadex.alphaguide.aladinservice.model.LegalDocumentModel;

public class LegalDocumentItemBindingImpl extends LegalDocumentItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public LegalDocumentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects three views into an array: index 0 is the root
        // layout, 1 the title text and 2 the body text, and the second constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LegalDocumentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched objects; local field 0 is the view model, as onFieldChange
        // shows.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each found view's tag is cleared after lookup, and setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.privacypolicyitemTextviewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 3 is enough because both update masks, 0xb and 0xd, contain
                // 0x8, so a full pass refreshes title and body even when no model is set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id this binding answers to for the view model; any other id is
        // refused, and false is returned so the caller knows it was not applied.
        if (10 == variableId) {
            setViewModel((LegalDocumentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LegalDocumentModel ViewModel) {
        // Registering under local field 0 swaps the observed object, so property changes from a
        // previous model stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both update masks, so a new model refreshes both title and body.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LegalDocumentModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole model as changed and, like setViewModel, sets 0x1; 9 sets the
     * title bit 0x2 and 2 sets the body bit 0x4, matching the flag mapping below. Returning true
     * asks the base class to rebind, while unknown ids return false and change nothing.
     */
    public final boolean onChangeViewModel(LegalDocumentModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing the flags under the lock means a change arriving while views
        // are updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelBody = null;
        LegalDocumentModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after a title-only change the flags are 0x2; 0x2 & 0xb is nonzero, so the
            // title is read, while 0x2 & 0xd is zero, so the body text view is left alone.
            if ((dirtyFlags & 0xbL) != 0) {

                    // With no model, both strings stay null and the text views are given null
                    // text.
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.body
                        viewModelBody = viewModel.getBody();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.privacypolicyitemTextviewText, viewModelBody);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.body
        flag 3 (0x8L): null
    flag mapping end*/
}
