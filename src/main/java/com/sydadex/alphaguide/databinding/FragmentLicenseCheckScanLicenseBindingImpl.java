/*
 * Connects the scan-license layout to its abstract binding. A static table maps each view id to an
 * array slot, the base class fills that array from the view tree, and the constructor passes every
 * slot to the parent cast to its view type. Dirty state lives in mDirtyFlags under
 * synchronized(this): construction and invalidateAll set it nonzero and request a rebind, and
 * executeBindings clears it. The view model is stored, but no view is updated from it here and no
 * observable fields are watched.
 */
package com.sydadex.alphaguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

public class FragmentLicenseCheckScanLicenseBindingImpl extends FragmentLicenseCheckScanLicenseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is the array index the constructor reads later. Slot 0 is kept for the
        // root, so the ids use slots 1 through 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_wrapper, 1);
        sViewsWithIds.put(R.id.camera_view, 2);
        sViewsWithIds.put(R.id.preview_view, 3);
        sViewsWithIds.put(R.id.license_check_scan_license_compose_view_top_bar, 4);
        sViewsWithIds.put(R.id.text_sheet, 5);
        sViewsWithIds.put(R.id.start_view, 6);
        sViewsWithIds.put(R.id.flash_button, 7);
        sViewsWithIds.put(R.id.record_button, 8);
        sViewsWithIds.put(R.id.recording_view, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.review_view, 11);
        sViewsWithIds.put(R.id.retry_button, 12);
        sViewsWithIds.put(R.id.submit_button, 13);
        sViewsWithIds.put(R.id.submit_view, 14);
        sViewsWithIds.put(R.id.scan_license_loading_spinner, 15);
    }

    public FragmentLicenseCheckScanLicenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 16 slots: the root at index 0 plus the 15 ids in sViewsWithIds. Adding a
        // view with an id means adding a map entry, raising this size and reading the new index in
        // the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentLicenseCheckScanLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot. For example, bindings[2] is the view with
        // R.id.camera_view and must be a CameraView, or a ClassCastException is thrown. Index 0 is
        // the root and becomes scanLicenseRootView.
        super(bindingComponent, root, 0
            , (com.otaliastudios.cameraview.CameraView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.VideoView) bindings[3]
            , (com.sydadex.alphaguide.licensecheck.view.CountdownProgressView) bindings[10]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.sydadex.alphaguide.common.LoadingSpinner) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the tag left on the root view.
        this.scanLicenseRootView.setTag(null);
        // Attaches this binding to the root view so the data binding library can find it from that
        // view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flags end at
        // 0x2 and a rebind is pending once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a reset made by
            // executeBindings on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted, and its value is cast to ScanLicenseViewModel, so a
        // value of another type throws ClassCastException. Any other id changes nothing and
        // returns false.
        if (10 == variableId) {
            setViewModel((com.sydadex.alphaguide.licensecheck.ScanLicenseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sydadex.alphaguide.licensecheck.ScanLicenseViewModel ViewModel) {
        // Only stores the reference; it neither sets a dirty flag nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; the constructor passed zero
        // local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step, since no view reads from the view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
