/*
 * Binds text and textColor to the single TextView that forms the layout's root. The setters store
 * a value, OR a bit into mDirtyFlags (0x1 for color, 0x2 for text), notify listeners and request a
 * rebind. executeBindings swaps the flags out under the lock and updates only the properties whose
 * bit, or the catch-all 0x4, is set. The constructor ends with invalidateAll, so the first pass
 * applies both values.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class D2PopupTextviewBindingImpl extends D2PopupTextviewBinding {

    /**
     * Both null because mapBindings needs no include or id tables for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root TextView itself, taken from bindings[0]; the abstract parent exposes no view field
     * for it.
     */
    @NonNull
    public final android.widget.TextView mboundView0;

    public D2PopupTextviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for exactly one bound view, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public D2PopupTextviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Links root to this binding so that later bind calls return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 covers text and color together, so it replaces rather than ORs the pending
                // bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean some change has not yet reached the view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the textColor variable, 7 the id of text
        if (8 == variableId) {
            setTextColor((int) variable);
        }
        else if (7 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            // Returns false for ids this layout does not declare.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            // Keeps other pending bits, so a color and a text change made together are applied in
            // one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // The text bit; executeBindings tests it with mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        // Property id 7 matches the id that setVariable maps to text.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing inside the lock hands any change made during this pass to the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColor = mTextColor;
        java.lang.String text = mText;

        // 0x6 is text or the catch-all; if only setText ran, dirtyFlags is 0x2, so 0x2 & 0x6 = 2
        // updates the text while 0x2 & 0x5 = 0 skips the color.
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter skips setting text when the content is unchanged and accepts null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setTextColor(textColor);
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textColor
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
