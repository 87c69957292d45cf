/*
 * Pushes textColor into the popup's Button as both its text color and its background tint. Each
 * setter records a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the instance lock and applies only what they mark. invalidateAll sets
 * the bit that forces every binding to run, and the constructor calls it to schedule the first
 * pass.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class D2PopupButtonBindingImpl extends D2PopupButtonBinding {

    /**
     * Null tables tell mapBindings that there are no included layouts and no id-only views to
     * collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public D2PopupButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one bound view from root, so bindings[0] is the Button that the
        // other constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public D2PopupButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        this.bottomSheetActionButton.setTag(null);
        // Links root to this binding so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; it replaces any pending bits because it already covers
                // textColor.
                mDirtyFlags = 0x2L;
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
        // 8 is the id of the textColor variable
        if (8 == variableId) {
            setTextColor((int) variable);
        }
        else {
            // Unknown ids return false so callers can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            // OR keeps bits that are already pending, so several setter calls before one rebind
            // are applied together.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 8 are told before the view update runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColor = mTextColor;

        // 0x3 matches either the textColor bit or the catch-all bit; after construction dirtyFlags
        // is 0x2, and 0x2 & 0x3 = 2, so both calls below run.
        if ((dirtyFlags & 0x3L) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices get the text color
            // but no tint.
            if (getBuildSdkInt() >= 21) {
                this.bottomSheetActionButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(textColor));
            }
            this.bottomSheetActionButton.setTextColor(textColor);
        }
    }
    /**
     * Set to all ones once the superclass constructor returns; the constructor's invalidateAll
     * then replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textColor
        flag 1 (0x2L): null
    flag mapping end*/
}
