/*
 * Keeps the consent checkbox of the your-information layout in two-way sync with the
 * sendDamageReport ObservableBoolean of a ConsentModel. setConsent and observable changes set bits
 * in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * pushes the current value into the checkbox. In the other direction, the inverse listener copies
 * the checkbox state back into the model whenever the user toggles it. Checkbox listeners are
 * installed only on a full invalidate, which the constructor triggers once.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.gdpr.ConsentModel;

public class DamageReportYourInformationFragmentBindingImpl extends DamageReportYourInformationFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The next button carries an id but no expressions, so it is only located and stored in
        // slot 4 of the bindings array.
        sViewsWithIds.put(R.id.your_information_fragment_button_next, 4);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @Nullable
    public final com.sydadex.alphaguide.databinding.DamageReportPersonFieldsBinding mboundView11;
    // listeners
    public InverseBindingListener damageReportConsentandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Read before the null checks, so the current checked state is captured even when
            // there is no model to receive it.
            boolean inverseDataConsentSendDamageReportJavaLangBooleanFalse = damageReportConsent.isChecked();
            // Writes the checkbox state back into consent.sendDamageReport
            ConsentModel dataConsent = mConsent;
            boolean dataConsentJavaLangObjectNull = false;
            ObservableBoolean dataConsentSendDamageReport = null;



            // With no consent model, or a model whose sendDamageReport is null, the toggle is
            // dropped and nothing is written.
            dataConsentJavaLangObjectNull = (dataConsent) != (null);
            if (dataConsentJavaLangObjectNull) {


                dataConsentSendDamageReport = dataConsent.getSendDamageReport();

                boolean dataConsentSendDamageReportJavaLangObjectNull = false;
                dataConsentSendDamageReportJavaLangObjectNull = (dataConsentSendDamageReport) != (null);
                if (dataConsentSendDamageReportJavaLangObjectNull) {




                    // Setting the observable notifies its listeners, including this binding
                    // through slot 0, which marks flag 0x1 and schedules a rebind.
                    dataConsentSendDamageReport.set((inverseDataConsentSendDamageReportJavaLangBooleanFalse));
                }
            }
        }
    };

    public DamageReportYourInformationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 the ScrollView root, 1 the LinearLayout, 2 the checkbox,
        // 3 the included person-fields layout, 4 the next button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DamageReportYourInformationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot is reserved, used for the sendDamageReport observable.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.damageReportConsent.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object childView11 = bindings[3];
        // The included person-fields view may be missing from slot 3, in which case its binding
        // stays null.
        this.mboundView11 = (childView11 != null) ? com.sydadex.alphaguide.databinding.DamageReportPersonFieldsBinding.bind((android.view.View) childView11) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the invalidate-all bit; since executeBindings
                // tests 0x7 and 0x4, this still refreshes the checkbox and also installs its
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "consent" variable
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
            // OR-ing keeps bits already pending, so a model swap and an observable change before
            // one rebind are handled together.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners with the same variable id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, registered in executeBindings; other slots are
                // ignored and report no change.
                return onChangeConsentSendDamageReport((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeConsentSendDamageReport(androidx.databinding.ObservableBoolean ConsentSendDamageReport, int fieldId) {
        // Field id 0 signals a change of the observable as a whole, which is what
        // ObservableBoolean.set sends; any other id is ignored.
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
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataConsentSendDamageReportGet = false;
        com.sydadex.alphaguide.gdpr.ConsentModel dataConsent = mConsent;
        androidx.databinding.ObservableBoolean dataConsentSendDamageReport = null;

        // 0x7 covers the observable value, the model and invalidate-all; for example setConsent
        // alone leaves 0x2, and 0x2 AND 0x7 is nonzero, so the value is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dataConsent != null) {
                    dataConsentSendDamageReport = dataConsent.getSendDamageReport();
                }
                // Re-registering slot 0 on every pass moves the listener from the old observable
                // to the new one when the model changes, and clears it when the model or its field
                // is null.
                updateRegistration(0, dataConsentSendDamageReport);


                if (dataConsentSendDamageReport != null) {
                    dataConsentSendDamageReportGet = dataConsentSendDamageReport.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or field leaves the value false, so the box is unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.damageReportConsent, dataConsentSendDamageReportGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, so the inverse listener is attached once at construction
            // or after invalidateAll, not on every model change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.damageReportConsent, (android.widget.CompoundButton.OnCheckedChangeListener)null, damageReportConsentandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consent.sendDamageReport
        flag 1 (0x2L): consent
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
