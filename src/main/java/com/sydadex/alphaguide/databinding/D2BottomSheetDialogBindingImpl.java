/*
 * Concrete binding for the bottom sheet dialog layout. It maps the layout's fourteen bound views
 * into an array, passes them to the parent constructor, and keeps the two included bindings, the
 * popup body and the action button, as observed local fields. It also forwards invalidation,
 * pending checks and the lifecycle owner to both of them. Changes are recorded as bits in
 * mDirtyFlags under a lock, and executeBindings reads and clears those bits before it pushes the
 * text colour to the title and both included bindings and then runs their own bindings.
 */
package com.sydadex.alphaguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class D2BottomSheetDialogBindingImpl extends D2BottomSheetDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 14 slots of the bindings array; slot 1 (popupContent) holds the included
        // popup text layout in slot 4 and the popup button layout in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"d2_popup_textview", "d2_popup_button"},
            new int[] {4, 5},
            new int[] {com.sydadex.alphaguide.R.layout.d2_popup_textview,
                com.sydadex.alphaguide.R.layout.d2_popup_button});
        // Maps view IDs to slots in the bindings array; slots 0, 1 and 2 are absent because
        // mapBindings finds those views by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.checkbox_layout, 3);
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.bottom_sheet_container, 6);
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.bottom_sheet_close, 7);
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.bottom_sheet_dynamic_view, 8);
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.bottom_sheet_icon, 9);
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.dynamic_buttons_container, 10);
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.bottom_sheet_dynamic_texts, 11);
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.bottom_sheet_dynamic_buttons, 12);
        sViewsWithIds.put(com.sydadex.alphaguide.R.id.bottom_sheet_sticky_button, 13);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public D2BottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 14-element array whose indices match
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public D2BottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed sources, local field 0 for the body and 1 for the action
        // button, as handled in onFieldChange. Slot 3 is a plain view turned into a binding here,
        // or null if the layout has none.
        super(bindingComponent, root, 2
            , (com.sydadex.alphaguide.databinding.D2PopupButtonBinding) bindings[5]
            , (com.sydadex.alphaguide.databinding.D2PopupTextviewBinding) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[13]
            , (com.sydadex.alphaguide.redesign.customview.PreTextHeader) bindings[2]
            , bindings[3] != null ? com.sydadex.alphaguide.databinding.TermsCheckboxAndTextBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Registers the included bindings so that their property changes come back through
        // onFieldChange.
        setContainedBinding(this.bottomSheetActionButton);
        setContainedBinding(this.bottomSheetBody);
        // Clears the binding tags that mapBindings used to find these views, so they are not
        // mistaken for unbound views later.
        this.bottomSheetTitle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.popupContent.setTag(null);
        setRootTag(root);
        // Ensures the first binding pass applies the initial text colour even if setTextColor is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any earlier bits are replaced; 0x8 falls inside the 0xc
                // mask in executeBindings, so the colour is reapplied.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated as well, because this binding is only fully bound
        // once they are too.
        bottomSheetBody.invalidateAll();
        bottomSheetActionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or either included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheetBody.hasPendingBindings()) {
            return true;
        }
        if (bottomSheetActionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the textColor variable
        if (8 == variableId) {
            // The unboxing cast throws NullPointerException for null and ClassCastException for a
            // non-Integer value.
            setTextColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextColor(int TextColor) {
        // The field is written before the flag is set, so the rebind that the flag triggers reads
        // the new value.
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's textColor property that it changed, then schedules
        // executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner, so any lifecycle-aware bindings inside them
        // follow this one.
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheetBody.setLifecycleOwner(lifecycleOwner);
        bottomSheetActionButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the body and case 1 the action button, the order in which setContainedBinding
        // registered them; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheetBody((com.sydadex.alphaguide.databinding.D2PopupTextviewBinding) object, fieldId);
            case 1 :
                return onChangeBottomSheetActionButton((com.sydadex.alphaguide.databinding.D2PopupButtonBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBottomSheetBody(com.sydadex.alphaguide.databinding.D2PopupTextviewBinding BottomSheetBody, int fieldId) {
        // Only fieldId 0 marks the body dirty; other property ids return false and record nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomSheetActionButton(com.sydadex.alphaguide.databinding.D2PopupButtonBinding BottomSheetActionButton, int fieldId) {
        // Sets bit 0x2 for the action button under the same rule as the body: only fieldId 0
        // counts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a change that arrives
            // during this pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColor = mTextColor;
        // 0xc is 0x4 (textColor) or 0x8 (full invalidation). For example setTextColor leaves 0x4,
        // 0x4 & 0xc = 0x4, so all three colours are set, while a body-only change leaves 0x1, 0x1
        // & 0xc = 0, and the setters are skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.bottomSheetActionButton.setTextColor(textColor);
            this.bottomSheetBody.setTextColor(textColor);
            this.bottomSheetTitle.setColor(textColor);
        }
        // Runs the included bindings after the colour has been pushed into them, so they bind with
        // the current value.
        executeBindingsOn(bottomSheetBody);
        executeBindingsOn(bottomSheetActionButton);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8 before
     * any binding pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheetBody
        flag 1 (0x2L): bottomSheetActionButton
        flag 2 (0x4L): textColor
        flag 3 (0x8L): null
    flag mapping end*/
}
