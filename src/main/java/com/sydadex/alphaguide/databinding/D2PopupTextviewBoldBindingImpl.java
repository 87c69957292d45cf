/*
 * Binds text and textColor to the TextView at the root of the bold popup layout. Setters store the
 * value, set a dirty bit (0x1 color, 0x2 text) and request a rebind. executeBindings clears the
 * bits under the instance lock and applies each property only when its bit or the catch-all 0x4 is
 * set. The constructor finishes with invalidateAll, which sets 0x4 so the first pass writes both
 * values.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class D2PopupTextviewBoldBindingImpl extends D2PopupTextviewBoldBinding {

    /**
     * Null, so mapBindings collects no included layouts and no extra id views.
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
     * The root view itself, cast from bindings[0] in the constructor.
     */
    @NonNull
    public final android.widget.TextView mboundView0;

    public D2PopupTextviewBoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a single bound view from mapBindings, which the other constructor reads as
        // bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public D2PopupTextviewBoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Associates root with this binding so a later bind call on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x4 outright discards narrower bits, since the catch-all runs both
                // bindings anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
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
            // Ids other than 7 and 8 are not declared by this layout and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            // Combined with any bits already set, so changes batch into one rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Text bit, tested by the mask 0x6 in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Id 7 is the same id that setVariable routes to setText.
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
        // A setter running during this pass sets bits again after the reset, so its change is
        // picked up next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColor = mTextColor;
        java.lang.String text = mText;

        // Mask 0x6 is text or catch-all; if only setTextColor ran, dirtyFlags is 0x1, so 0x1 & 0x6
        // = 0 leaves the text alone and 0x1 & 0x5 = 1 applies the color.
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter skips the update when the content is unchanged and accepts a null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setTextColor(textColor);
        }
    }
    /**
     * Starts with every bit set, then narrows to 0x4 when the constructor calls invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textColor
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
