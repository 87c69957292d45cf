/*
 * Ties the consent checkbox on the feedback screen to the ObservableBoolean returned by the
 * consent model's getSendFeedback, in both directions. Model changes and variable assignments set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, re-reads the boolean, re-registers observation on it and sets the
 * checkbox. Clicks flow back through the inverse listener, which writes the checked state into the
 * same ObservableBoolean. The other views are only located through the static id-to-slot table and
 * handed to the superclass.
 */
package com.sydadex.alphaguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

public class FeedbackBindingImpl extends FeedbackBinding  {

    /**
     * No included layouts, so mapBindings gets no include information.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 (the root ScrollView
        // and the consent checkbox) are not listed here, and the constructor clears their tags
        // after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feedback_main, 2);
        sViewsWithIds.put(R.id.feedback_name, 3);
        sViewsWithIds.put(R.id.feedback_email, 4);
        sViewsWithIds.put(R.id.feedback_phone, 5);
        sViewsWithIds.put(R.id.feedback_message, 6);
        sViewsWithIds.put(R.id.feedback_button, 7);
        sViewsWithIds.put(R.id.feedback_loading_spinner, 8);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener feedbackConsentandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back into consent.sendFeedback
            boolean checked = feedbackConsent.isChecked();
            // Reads mConsent once into a local so the null check and the use see the same object.
            // With no consent or no ObservableBoolean, the click is not stored anywhere.
            com.sydadex.alphaguide.gdpr.ConsentModel consent = mConsent;
            if (consent != null) {
                androidx.databinding.ObservableBoolean sendFeedback = consent.getSendFeedback();
                if (sendFeedback != null) {
                    sendFeedback.set(checked);
                }
            }
        }
    };

    public FeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, one more than the highest index (8) used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, matching the single slot 0 used by
        // updateRegistration. Each bindings[i] cast must agree with the id table; for example,
        // index 7 is feedback_button.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[4]
            , (com.sydadex.alphaguide.common.LoadingSpinner) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[6]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[3]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[5]
            );
        this.feedbackConsent.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings both sets the checkbox and installs its
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Dropping a pending 0x1 or 0x2 loses nothing, because
                // 0x4 alone passes the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 3 is the id the consent variable is known by. Any other id returns false, so the caller
        // learns it is not handled here.
        if (3 == variableId) {
            setConsent((com.sydadex.alphaguide.gdpr.ConsentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsent(@Nullable com.sydadex.alphaguide.gdpr.ConsentModel Consent) {
        this.mConsent = Consent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports property 3 to listeners. The checkbox itself is only refreshed in the rebind
        // requested next.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConsentSendFeedback((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeConsentSendFeedback(androidx.databinding.ObservableBoolean ConsentSendFeedback, int fieldId) {
        // Only fieldId 0 counts as a change of the boolean; any other returns false and sets no
        // bit.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataBindingUtilCastInt1ModelConsentSendFeedbackBoolean0 = false;
        androidx.databinding.ObservableBoolean modelConsentSendFeedback = null;
        com.sydadex.alphaguide.gdpr.ConsentModel modelConsent = mConsent;

        // Any of the three bits re-reads the value. Example: setConsent alone gives 0x2, so the
        // checkbox is refreshed but the listener block (0x4) is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            if (modelConsent != null) {
                // read consent.getSendFeedback()
                modelConsentSendFeedback = modelConsent.getSendFeedback();
            }
            // Moves observation slot 0 to the current ObservableBoolean, or to nothing when it is
            // null, so later set() calls on it reach onFieldChange.
            updateRegistration(0, modelConsentSendFeedback);


            // With no consent or no ObservableBoolean, the value stays false and the box is shown
            // unchecked.
            if (modelConsentSendFeedback != null) {
                // read consent.getSendFeedback().get()
                dataBindingUtilCastInt1ModelConsentSendFeedbackBoolean0 = modelConsentSendFeedback.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.feedbackConsent, dataBindingUtilCastInt1ModelConsentSendFeedbackBoolean0);
        }
        // Only a full invalidation pass installs the inverse listener, so it is not re-attached on
        // every value change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.feedbackConsent, (android.widget.CompoundButton.OnCheckedChangeListener)null, feedbackConsentandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consent.sendFeedback
        flag 1 (0x2L): consent
        flag 2 (0x4L): null
    flag mapping end*/
}
