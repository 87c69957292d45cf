/*
 * Implements the manageable field binding with a bit mask of pending changes: each setter stores
 * its value, sets its bit, notifies property listeners and requests a rebind. Bits are 0x1 for
 * edit mode, 0x2 for the contract number, 0x4 for active and 0x8 for a full invalidation. The
 * edit-mode LiveData is also observed, so a value it emits sets the edit-mode bit through
 * onFieldChange. Views change only in executeBindings, which clears the mask under the object's
 * lock before reading the variables.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.sydadex.alphaguide.R;

public class D2ContractManageableFieldBindingImpl extends D2ContractManageableFieldBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public D2ContractManageableFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from the hierarchy into the array that the other
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public D2ContractManageableFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sydadex.alphaguide.redesign.customview.TextViewWithPreText) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.bottomLine.setTag(null);
        this.generalFields.setTag(null);
        this.pretextview.setTag(null);
        this.unlinkButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces earlier bits; 0x8 alone suffices because
                // the 0x9, 0xa and 0xd masks in executeBindings all include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids map 4 to contract number, 5 to edit mode and 1 to active, the same ids each setter
        // passes to notifyPropertyChanged; any other id returns false to show it was not accepted
        // here.
        boolean variableSet = true;
        if (4 == variableId) {
            setContractNumber((String) variable);
        }
        else if (5 == variableId) {
            setEditMode((LiveData<Boolean>) variable);
        }
        else if (1 == variableId) {
            setActive((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContractNumber(@Nullable String ContractNumber) {
        this.mContractNumber = ContractNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setEditMode(@Nullable LiveData<Boolean> EditMode) {
        // Registering in slot 0 moves observation from the previous LiveData to the new one, which
        // is why onFieldChange routes slot 0 to onChangeEditMode.
        updateLiveDataRegistration(0, (LiveData<?>) EditMode);
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setActive(boolean Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditMode((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEditMode(LiveData<Boolean> EditMode, int fieldId) {
        // Only field id 0 sets the edit-mode bit and returns true; any other id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask together means a setter running during this pass leaves its
        // bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contractNumber = mContractNumber;
        androidx.lifecycle.LiveData<java.lang.Boolean> editMode = mEditMode;
        boolean active = mActive;

        java.lang.Boolean editModeGetValue = null;
        int activeIconsArrowlinkIconsCheckmark = 0;
        android.graphics.drawable.Drawable activeDrawableIconsCheckmarkDrawableIconsArrowlink = null;
        android.graphics.drawable.Drawable pretextviewAndroidDrawableIconsArrowlink = null;
        boolean editModeInt0 = false;

        // On an edit-mode change or full invalidation the LiveData's current value is read; a null
        // LiveData or a null value unboxes to false, which gives GONE for the bottom line.
        if ((dirtyFlags & 0x9L) != 0) {


            if (editMode != null) {
                // read editMode.getValue()
                editModeGetValue = editMode.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(editMode.getValue())
            editModeInt0 = androidx.databinding.ViewDataBinding.safeUnbox(editModeGetValue);
            if((dirtyFlags & 0x9L) != 0) {
                if(editModeInt0) {
                        dirtyFlags |= 0x880L;
                }
                else {
                        dirtyFlags |= 0x440L;
                }
            }
            if((dirtyFlags & 0x10L) != 0) {
                if(editModeInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(editMode.getValue()) ? View.VISIBLE : View.GONE
            activeIconsArrowlinkIconsCheckmark = ((editModeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Whenever active, edit mode or everything changed, 0x20 records active true and 0x10
        // records false; the arrow drawable below is computed only for false.
        if ((dirtyFlags & 0xdL) != 0) {
            if(active) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Edit mode is read again because a change to active alone skips the first block:
        // setActive(false) leaves 0x4, 0x4 & 0x9 is 0 but 0x4 & 0xd is not, so 0x10 is set above
        // and the LiveData is read here.
        if ((dirtyFlags & 0x10L) != 0) {

                if (editMode != null) {
                    // read editMode.getValue()
                    editModeGetValue = editMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(editMode.getValue())
                editModeInt0 = androidx.databinding.ViewDataBinding.safeUnbox(editModeGetValue);
            if((dirtyFlags & 0x9L) != 0) {
                if(editModeInt0) {
                        dirtyFlags |= 0x880L;
                }
                else {
                        dirtyFlags |= 0x440L;
                }
            }
            if((dirtyFlags & 0x10L) != 0) {
                if(editModeInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(editMode.getValue()) ? null : @drawable/ico_arrowlink
                pretextviewAndroidDrawableIconsArrowlink = ((editModeInt0) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(pretextview.getContext(), R.drawable.ico_arrowlink)));
        }
        // The icon is the checkmark whenever active is true; otherwise it is null in edit mode and
        // the arrow outside it, so active false with edit mode true gives no icon.
        if ((dirtyFlags & 0xdL) != 0) {

                // read active ? @drawable/ico_checkmark : pretextviewAndroidDrawableIconsArrowlink
                activeDrawableIconsCheckmarkDrawableIconsArrowlink = ((active) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(pretextview.getContext(), R.drawable.ico_checkmark)) : (pretextviewAndroidDrawableIconsArrowlink));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.bottomLine.setVisibility(activeIconsArrowlinkIconsCheckmark);
            // The unlink button is made visible on every edit-mode pass, whatever the mode.
            this.unlinkButton.setVisibility(android.view.View.VISIBLE);
        }
        // The contract number text is pushed only when it changed or on a full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

            com.sydadex.alphaguide.redesign.customview.TextViewWithPreTextKt.bindContentText(this.pretextview, contractNumber);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.sydadex.alphaguide.redesign.customview.TextViewWithPreTextKt.bindContentText(this.pretextview, activeDrawableIconsCheckmarkDrawableIconsArrowlink);
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll narrows the mask to 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
