/*
 * A form screen for adding or editing a person in a damage report, as either an opponent or a
 * witness. When the view is created it works on a detached Person, partyTempValues, which is
 * either new or copied out of Realm from partyBeingEdited, and it registers listeners that write
 * each field back into that copy. Each time the report model arrives on resume, setupInterface
 * rebuilds the form. For each field it picks the opponent or witness field id, shows or hides the
 * field, sets whether it is required and registers checks in formValidationOperations; those
 * checks enable the buttons. saveAndExit stores the copy in a Realm transaction and closes the
 * screen.
 */
package com.sydadex.alphaguide.damagereport;

import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel;
import com.sydadex.alphaguide.damagereport.realm.Person;
import com.sydadex.alphaguide.databinding.DamageReportAddPartyFragmentBinding;
import com.sydadex.alphaguide.databinding.DamageReportPersonFieldsBinding;
import com.sydadex.alphaguide.utils.MiscUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Add a party to the Damage Report model.
 */
public class AddPartyFragment extends DamageReportFragment {

    public final String TAG = AddPartyFragment.class.getSimpleName();

    public enum PartyType {
        OPPONENT,
        WITNESS,
    }

    /**
     * A detached copy that the form edits; stored objects change only in saveAndExit.
     */
    public Person partyTempValues;
    /**
     * Null when adding a new party. Set through setPerson before onCreateView, which reads it to
     * choose between a new Person and a copy.
     */
    public Person partyBeingEdited;
    public DamageReportModel model;

    /**
     * Raised while setupInterface fills the views, so the text and spinner listeners fired by
     * those updates neither write back into partyTempValues nor rerun setup.
     */
    public volatile boolean disableListeners = false;

    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Filled only on first-invocation passes, so every caller that passes true clears it first;
     * otherwise the checks would pile up.
     */
    public final List<MandatoryFieldTest> formValidationOperations = new ArrayList<>();

    public DamageReportAddPartyFragmentBinding binding;
    public DamageReportPersonFieldsBinding personFieldsBinding;

    public final void setupInterface(DamageReportModel model, boolean isFirstInvocation) {
        disableListeners = true;

        // The spinner is synced first because the type it reflects decides which field ids the
        // sections below use.
        syncSpinner(isFirstInvocation);

        // The trailing strings are keys the model is asked about: the first is used for opponents
        // and the second for witnesses.
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentName, partyTempValues::getName, "__INTERNAL_OPPONENT_NAME", "__INTERNAL_WITNESS_NAME");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentEmail, partyTempValues::getEmail, "__INTERNAL_OPPONENT_EMAIL", "__INTERNAL_WITNESS_EMAIL");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentPhoneNumber, partyTempValues::getPhoneNumber, "__INTERNAL_OPPONENT_PHONE_NUMBER", "__INTERNAL_WITNESS_PHONE_NUMBER");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentStreet, partyTempValues::getStreet, "__INTERNAL_OPPONENT_STREET", "__INTERNAL_WITNESS_STREET");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentPostalCode, partyTempValues::getPostCode, "__INTERNAL_OPPONENT_POSTAL_CODE", "__INTERNAL_WITNESS_POSTAL_CODE");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentCity, partyTempValues::getCity, "__INTERNAL_OPPONENT_CITY", "__INTERNAL_WITNESS_CITY");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentLicensePlate, partyTempValues::getLicensePlate, "involved.opponent.licensePlate", "involved.witness.licensePlate");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentMake, partyTempValues::getMake,"involved.opponent.car.make", "__INTERNAL_WITNESS_CAR_MAKE");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentModel, partyTempValues::getModel, "involved.opponent.car.model", "__INTERNAL_WITNESS_CAR_MODEL");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentInsuranceCompany, partyTempValues::getInsuranceCompany, "involved.opponent.insurance.company", "__INTERNAL_WITNESS_INSURANCE_COMPANY");
        syncDefaultSection(model, isFirstInvocation, personFieldsBinding.addPartyFragmentInsuranceNumber, partyTempValues::getInsuranceNumber, "involved.opponent.insurance.contract", "__INTERNAL_WITNESS_INSURANCE_NUMBER");

        syncButtons(isFirstInvocation);

        // Listeners are turned back on only after every field and button has been synced.
        disableListeners = false;
    }

    public final void syncSpinner(boolean isFirstInvocation) {
        if (isFirstInvocation)
            personFieldsBinding.addPartyFragmentSpinnerType.setSelection(partyTempValues.isOpponent() ? 0 : 1);
    }

    public final PartyType getPartyType() {
        if (partyTempValues.isOpponent())
            return PartyType.OPPONENT;

        return PartyType.WITNESS;
    }

    public final void syncDefaultSection(DamageReportModel model, boolean isFirstInvocation, CustomTextField section, StringGetter getter, String opponentFieldId, String witnessFieldId) {
        String fieldId = (getPartyType() == PartyType.OPPONENT) ? opponentFieldId : witnessFieldId;

        // With no model yet, every field is shown and none is required, because isFieldRequired
        // needs a non-null model.
        if (model == null || model.shouldShowField(fieldId)) {
            if (isFirstInvocation) {
                boolean isFieldRequired = (model != null) && model.isMandatory(fieldId);

                section.setVisibility(View.VISIBLE);
                section.setRequired(isFieldRequired);

                if (isFieldRequired) {
                    // The getter reads partyTempValues when the check runs, so the check follows
                    // the user's later edits.
                    formValidationOperations.add(() -> isNotNullOrEmpty(getter));
                }

                // E-mail fields must hold a valid address when filled in
                if (witnessFieldId.equals("__INTERNAL_WITNESS_EMAIL") || opponentFieldId.equals("__INTERNAL_OPPONENT_EMAIL")) {
                    // An e-mail field passes when empty; when filled, it must match
                    // Patterns.EMAIL_ADDRESS.
                    formValidationOperations.add(() -> (!isNotNullOrEmpty(getter) || (isValidEmail(getter))));
                }
            }

            // Text is refreshed on every pass, not only the first, so the views show the values
            // held in partyTempValues.
            section.setText(deNull(getter.get()));
        } else {
            section.setVisibility(View.GONE);
        }
    }

    public final boolean isValidEmail(StringGetter getter){
        return (isNotNullOrEmpty(getter) && Patterns.EMAIL_ADDRESS.matcher(getter.get()).matches());
    }

    public final boolean isNotNullOrEmpty(StringGetter getter) {
        return !deNull(getter.get()).isEmpty();
    }

    public final void syncButtons(boolean isFirstInvocation) {
        if (isFirstInvocation) {
            // Editing an existing party shows Save and Delete; adding a new one shows only Done.
            binding.addPartyFragmentButtonSave.setVisibility(isUpdatingParty() ? View.VISIBLE : View.GONE);
            binding.addPartyFragmentButtonDelete.setVisibility(isUpdatingParty() ? View.VISIBLE : View.GONE);
            binding.addPartyFragmentButtonDone.setVisibility(!isUpdatingParty() ? View.VISIBLE : View.GONE);
        }

        // Runs on every text change through updateOperation, so the buttons follow the current
        // state of the checks.
        binding.addPartyFragmentButtonSave.setEnabled(runValidation(formValidationOperations));
        binding.addPartyFragmentButtonDone.setEnabled(runValidation(formValidationOperations));
    }

    public final boolean isUpdatingParty() {
        return partyBeingEdited != null;
    }

    public final void registerListeners() {
        Should shouldRunTest = () -> !disableListeners;
        Runnable updateOperation = () -> syncButtons(false);

        personFieldsBinding.addPartyFragmentSpinnerType.addOnItemSelectedListener(index -> {
            if (shouldRunTest.run()) {
                // A type change clears the checks and reruns setup as a first invocation, so
                // visibility, required flags and checks follow the new type's field ids.
                String type = (index == 0) ? "OPPONENT" : "WITNESS";
                partyTempValues.setType(type);
                formValidationOperations.clear();
                setupInterface(model, true);
            }
        });

        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentName, partyTempValues::setName);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentEmail, partyTempValues::setEmail);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentPhoneNumber, partyTempValues::setPhoneNumber);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentStreet, partyTempValues::setStreet);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentPostalCode, partyTempValues::setPostCode);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentCity, partyTempValues::setCity);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentMake, partyTempValues::setMake);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentModel, partyTempValues::setModel);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentInsuranceCompany, partyTempValues::setInsuranceCompany);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentInsuranceNumber, partyTempValues::setInsuranceNumber);
        addDefaultTextListenerBehaviour(shouldRunTest, updateOperation, personFieldsBinding.addPartyFragmentLicensePlate, partyTempValues::setLicensePlate);

        binding.addPartyFragmentButtonDone.setOnClickListener(this::saveAndExit);
        binding.addPartyFragmentButtonSave.setOnClickListener(this::saveAndExit);

        binding.addPartyFragmentButtonDelete.setOnClickListener(v -> {
            if (partyBeingEdited != null) {
                // Only an existing party can be deleted; it is removed from the report's people
                // inside a Realm transaction before the screen closes.
                applyWithinRealmTransaction(() -> report.getPeople().remove(partyBeingEdited));
                damageReportInteractor.close();
            }
        });
    }

    public final void addDefaultTextListenerBehaviour(Should shouldRunTest, Runnable updateOperation, CustomTextField textField, Action1<String> setter) {
        // Hands the gate, the button update and a write of the field's text into partyTempValues
        // to the base class's text watcher.
        textField.addTextChangedListener(super.createTextWatcher(shouldRunTest, updateOperation, () -> setter.run(textField.getText())));
    }

    public final void saveAndExit(View view) {
        // Validation is checked again here, independent of the buttons' enabled state.
        if (!runValidation(formValidationOperations)) {
            return;
        }
        if (isUpdatingParty()) {
            // Reusing the stored id makes copyToRealmOrUpdate overwrite the existing person
            // instead of inserting a new one.
            partyTempValues.setId(partyBeingEdited.getId());
            super.applyWithinRealmTransaction(realm -> realm.copyToRealmOrUpdate(partyTempValues));
        } else {
            applyWithinRealmTransaction(realm -> {
                // The new key is taken inside the transaction, just before the person is added to
                // the report.
                partyTempValues.setId(nextPrimaryKey(Person.class, "id"));
                report.getPeople().add(partyTempValues);
            });
        }

        damageReportInteractor.close();
    }

    public void setPerson(Person person) {
        this.partyBeingEdited = person;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);

        binding = DamageReportAddPartyFragmentBinding.inflate(inflater, container, false);
        personFieldsBinding = DamageReportPersonFieldsBinding.bind(binding.getRoot());

        if (partyBeingEdited == null) {
            partyTempValues = Person.create();
        } else {
            try (Realm realm = Realm.getDefaultInstance()) {
                // copyFromRealm returns an unmanaged copy that stays usable after
                // try-with-resources closes this Realm instance.
                partyTempValues = realm.copyFromRealm(partyBeingEdited);
            }
        }
        // The order of the item strings must match the index mapping of 0 for opponent and 1 for
        // witness.
        personFieldsBinding.addPartyFragmentSpinnerType.addItems(getResources().getStringArray(R.array.damagereport_add_party_types));

        // These sections of the shared person layout are not used for parties and are hidden.
        personFieldsBinding.addPartyFragmentContractnumber.setVisibility(View.GONE);
        personFieldsBinding.addPartyFragmentBirthdate.setVisibility(View.GONE);
        personFieldsBinding.addPartyFragmentLicensedate.setVisibility(View.GONE);
        personFieldsBinding.addPartyFragmentVinNumber.setVisibility(View.GONE);
        personFieldsBinding.addPartyFragmentVehicleType.setVisibility(View.GONE);
        personFieldsBinding.addPartyFragmentOdometer.setVisibility(View.GONE);

        // Listeners are attached before the model arrives; disableListeners keeps the later setup
        // passes from triggering them.
        this.registerListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        MiscUtils.hideKeyboardFromFragment(getActivity(), getView());
        super.onDestroyView();

        // The bindings are cleared because the views no longer exist after this point.
        binding = null;
        personFieldsBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        subscriptions.add(damageReportInteractor
                .getDamageReportModel()
                .subscribe(it -> {
                            this.model = it;
                            // Each emitted model clears and rebuilds the checks, so required
                            // fields follow the latest model.
                            formValidationOperations.clear();
                            this.setupInterface(it, true);
                        }, e -> Log.d(TAG, "Unhandled corner case: No damageReportModel available. " + e.toString())
                ));

        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_involvedparties_title));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing disposes the model subscription while paused; onResume subscribes again.
        subscriptions.clear();
    }
}
