/*
 * Collects the reporter's own details for a damage report and saves each edit into the
 * Realm-backed report. onCreateView inflates the views and creates a REPORTER Person if the report
 * has none. onResume subscribes to the DamageReportModel, which decides per field id whether a
 * field is shown and whether it is mandatory. It then attaches text watchers that write input back
 * inside Realm transactions and loads the consent text. The Next button is enabled only while the
 * send-report consent flag is set and the registered mandatory-field tests pass. Empty visible
 * fields are pre-filled from the user's contract data.
 */
package com.sydadex.alphaguide.damagereport;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel;
import com.sydadex.alphaguide.damagereport.realm.Person;
import com.sydadex.alphaguide.data.DataManager;
import com.sydadex.alphaguide.data.GDPRText;
import com.sydadex.alphaguide.databinding.DamageReportPersonFieldsBinding;
import com.sydadex.alphaguide.databinding.DamageReportYourInformationFragmentBinding;
import com.sydadex.alphaguide.utils.ConfirmDialogue;
import com.sydadex.alphaguide.utils.MiscUtils;

import dagger.android.support.AndroidSupportInjection;

import io.emma.android.EMMA;
import io.emma.android.model.EMMAEventRequest;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Subscriptions, validation tests and the consent callback are set up in onResume and torn down in
 * onPause. The bindings and the watcher flag live from onCreateView to onDestroyView.
 */
public class YourInformationFragment extends DamageReportFragment {
    public final String TAG = getClass().getSimpleName();

    /**
     * Set for the whole of setupInterfaceFromPersistentData, so text that the code writes into
     * fields does not count as a user edit. Declared volatile, so a read on another thread sees
     * the latest write.
     */
    public volatile boolean disableListeners = false;

    /** True once the text watchers are attached to the current view's fields. */
    private boolean textListenersRegistered = false;

    /**
     * Both bindings are built in onCreateView over the same root view and set to null in
     * onDestroyView, so they are only valid while the view exists.
     */
    public DamageReportYourInformationFragmentBinding binding;
    public DamageReportPersonFieldsBinding personFieldsBinding;
    /**
     * Kept so onDestroyView can dismiss a confirmation dialog that is still showing.
     */
    public AlertDialog confirmDialog;
    /**
     * Built once in onCreate, then added to the consent flag in onResume and removed in onPause.
     */
    public Observable.OnPropertyChangedCallback propertyChangedCallback;


    /**
     * Latest model emitted by the interactor; it stays null until the first emission arrives.
     */
    @Nullable
    public DamageReportModel model;
    /**
     * The managed Person attached to the report; its setters are only called inside
     * applyWithinRealmTransaction.
     */
    public Person reporter = null;

    /**
     * Cleared, not disposed, in onPause, so the same container can take new subscriptions on the
     * next onResume.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rebuilt through syncDefaultSection with requestedFirstTime set to true, and emptied in
     * onPause.
     */
    public final List<MandatoryFieldTest> formValidationOperations = new ArrayList<>();
    public Lazy<DataManager> dataManager = KoinJavaComponent.inject(DataManager.class);

    /**
     * Reads false while disableListeners is set. It is passed to every text watcher and checked by
     * the consent callback.
     */
    public final Should runTest = () -> !disableListeners;
    /**
     * Every edit and every consent change that passes runTest re-evaluates the Next button.
     */
    public final Runnable updateOperation = () -> syncButton();

    @Override
    public void onAttach(Context context) {
        // Dependencies are injected before super.onAttach, so they are ready for the later
        // lifecycle callbacks.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the report's stored consent text in step with the consent flag. The text is copied
        // from the consent view when the flag turns on and cleared to null when it turns off.
        propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.i(TAG, "consent changed: " + dataManager.getValue().getConsentModel().getSendDamageReport().get());

                if (dataManager.getValue().getConsentModel().getSendDamageReport().get()) {
                    applyWithinRealmTransaction(() -> report.setConsentText(binding.damageReportConsent.getText().toString()));
                } else {
                    applyWithinRealmTransaction(() -> report.setConsentText(null));
                }
                // Skipped during a bulk sync, because setupInterfaceFromPersistentData calls
                // syncButton itself at the end.
                if (runTest.run()) {
                    updateOperation.run();
                }
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        onRestoreInstanceState(savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.damage_report_your_information_fragment, container, false);
        // variable id 3 binds the consent model
        binding.setVariable(3, dataManager.getValue().getConsentModel());
        // A second binding over the same root gives typed access to the shared person-field views
        // inside this layout.
        personFieldsBinding = DamageReportPersonFieldsBinding.bind(binding.getRoot());
        final View view = binding.getRoot();

        //Hide unused views
        personFieldsBinding.addPartyFragmentSpinnerType.setVisibility(View.GONE);

        //check if we already have a reporter, otherwise make one
        reporter = report.getReporter();
        // Only the first visit creates a reporter; later visits reuse the one already stored in
        // the report.
        if (reporter == null) {
            applyWithinRealmTransaction(realm -> {
                final Person newReporter = Person.create();
                // The new id comes from nextPrimaryKey for the "id" field of Person, and the type
                // is fixed to REPORTER.
                newReporter.setId(nextPrimaryKey(Person.class, "id"));
                newReporter.setType("REPORTER");

                // copyToRealm returns a managed copy, and that copy, not the unmanaged
                // newReporter, is linked to the report.
                final Person reporterAttached = realm.copyToRealm(newReporter);
                report.setReporter(reporterAttached);
            });

            // Read back from the report so that reporter refers to the managed object and not the
            // detached one.
            reporter = report.getReporter();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the keyboard is hidden while the view still exists.
        MiscUtils.hideKeyboardFromFragment(getActivity(), getView());
        super.onDestroyView();

        binding = null;
        personFieldsBinding = null;
        // The next view gets fresh fields, so its watchers must be attached again by
        // registerListeners.
        textListenersRegistered = false;

        // Dismissing here stops the dialog from outliving the view it was opened from.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Window window = getActivity().getWindow();
        // Resizes the window when the keyboard opens, so lower fields can still scroll into view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Each emission fills the form from stored data with requestedFirstTime set to true. This
        // shows or hides the sections and registers their mandatory tests.
        this.disposables.add(
                damageReportInteractor.getDamageReportModel().subscribe(
                        damageReportModel -> {
                            model = damageReportModel;
                            setupInterfaceFromPersistentData(model, true);
                        },
                        e -> Log.d(TAG,"Unhandled corner case: No damageReportModel available. " + e.toString())));

        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_stepfour));
        // Called on every resume; the textListenersRegistered flag keeps the watchers from being
        // added more than once to the same view.
        registerListeners();

        // Fills the consent label with the GDPR consent text. On failure it logs the error and
        // shows a general error message.
        this.disposables.add(dataManager.getValue().getGDPRTexts()
                .subscribe(gdprTexts -> {
                    binding.damageReportConsent.setText(gdprTexts.get(GDPRText.GDPRTitle.GDPR_CONSENT_SENT_PROCESS));
                }, e -> {
                    Log.e(TAG, "Error getting GDPR strings!", e);
                    damageReportInteractor.showMessage(getView(), R.string.general_error);
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends both subscriptions, so no model or GDPR results arrive while paused.
        this.disposables.clear();
        formValidationOperations.clear();
        // Matches the addOnPropertyChangedCallback in registerListeners, so consent changes are
        // not handled while paused.
        dataManager.getValue().getConsentModel().getSendDamageReport().removeOnPropertyChangedCallback(propertyChangedCallback);
    }


    /**
     * Wires one field through createTextWatcher with the shared gate and button update. Its third
     * argument passes the field's current text to the given setter inside a Realm transaction.
     */
    public final void addDefaultTextListenerBehaviour(
            final CustomTextField textField,
            final Action1<String> onPause
    ) {
        textField.addTextChangedListener(
                createTextWatcher(
                        runTest,
                        updateOperation,
                        () -> applyWithinRealmTransaction(() -> onPause.run(textField.getText()))));
    }

    /**
     * The watchers are attached once per view. The consent callback and the Next click listener
     * are attached again on every resume.
     */
    private void registerListeners() {
        if (!textListenersRegistered) {
        textListenersRegistered = true;
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentName,           reporter::setName);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentBirthdate,      reporter::setBirthDate);
        // Some values are stored on the report itself rather than on the reporter Person: license
        // date, contract reference, vehicle type, odometer and VIN.
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentLicensedate,    report::setLicenseDate);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentLicensePlate,   reporter::setLicensePlate);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentContractnumber, report::setContractReference);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentEmail,          reporter::setEmail);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentPhoneNumber,    reporter::setPhoneNumber);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentStreet,         reporter::setStreet);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentPostalCode,     reporter::setPostCode);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentCity,           reporter::setCity);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentMake,           reporter::setMake);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentModel,          reporter::setModel);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentVehicleType,    report::setVehicleType);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentOdometer,       report::setOdometer);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentVinNumber,      report::setVinNumber);

        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentInsuranceCompany, reporter::setInsuranceCompany);
        addDefaultTextListenerBehaviour(personFieldsBinding.addPartyFragmentInsuranceNumber,  reporter::setInsuranceNumber);
        }

        dataManager.getValue().getConsentModel().getSendDamageReport().addOnPropertyChangedCallback(propertyChangedCallback);
        // Next does not send anything directly; it opens a confirmation dialog first.
        binding.yourInformationFragmentButtonNext.setOnClickListener(v -> showConfirmationDialog());
    }

    /**
     * The confirm action records a tracking event before moving on to the confirmation step.
     */
    public final void showConfirmationDialog() {

        confirmDialog = ConfirmDialogue.confirm(getActivity(),
                getString(R.string.damagereport_send_confirmation_title),
                getString(R.string.damagereport_send_confirmation_message),
                () -> {

                    //EMMA
                    EMMA.getInstance().trackEvent(new EMMAEventRequest("EVENT_DAMAGE_REPORT_SENT"));
                    damageReportInteractor. gotoConfirmation();
                });
    }

    /**
     * Applies the model's rules for one field id, then shows the stored value. A hidden field
     * returns early, so it never gets a mandatory test and its text is not set.
     */
    public final void syncDefaultSection(
            final DamageReportModel model,
            final boolean requestedFirstTime,
            final CustomTextField section,
            final StringGetter with,
            final String fieldId
    ) {
        if (!model.shouldShowField(fieldId)) { //hide if should not be shown!
            section.setVisibility(View.GONE);
            return;
        }

        // Visibility, the required flag and the test are set only on a first request. A later call
        // with false only refreshes the text.
        if (requestedFirstTime) {
            final boolean required = model.isMandatory(fieldId);
            section.setVisibility(View.VISIBLE);
            section.setRequired(required);

            //register if so!
            if (required) {
                // The test reads the stored value through the getter each time it runs, not the
                // field text. A null value counts as empty after deNull.
                formValidationOperations.add(() -> {
                    final String value = deNull(with.get());
                    if(fieldId.equals("__INTERNAL_REPORTER_EMAIL")){
                        return (!value.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(value).matches());
                    } else {
                        return !value.isEmpty();
                    }
                });
            }
        }

        //Modify view only!
        section.setText(deNull(with.get()));
    }

    /**
     * disableListeners is on during the whole sync, so each setText below leaves the button check
     * and the runTest-gated watcher steps to the single syncButton at the end.
     */
    private void setupInterfaceFromPersistentData(final DamageReportModel model, final boolean requestedFirstTime)
    {
        disableListeners = true;
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentName,             reporter::getName,              "__INTERNAL_REPORTER_NAME");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentBirthdate,        reporter::getBirthDate,         "reporter.birthDate");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentLicensedate,      report::getLicenseDate,         "licenseDate");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentLicensePlate,     reporter::getLicensePlate,      "__INTERNAL_REPORTER_LICENSE_PLATE");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentContractnumber,   report::getContractReference,    "contractReference");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentEmail,            reporter::getEmail,             "__INTERNAL_REPORTER_EMAIL");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentPhoneNumber,      reporter::getPhoneNumber,       "__INTERNAL_REPORTER_PHONE_NUMBER");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentStreet,           reporter::getStreet,            "__INTERNAL_REPORTER_STREET");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentPostalCode,       reporter::getPostCode,          "__INTERNAL_REPORTER_POSTAL_CODE");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentCity,             reporter::getCity,              "__INTERNAL_REPORTER_CITY");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentMake,             reporter::getMake,              "reporter.car.make");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentModel,            reporter::getModel,             "reporter.car.model");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentVehicleType,      report::getVehicleType,         "vehicleType");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentOdometer,         report::getOdometer,            "odometer");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentVinNumber,        report::getVinNumber,           "vinNumber");

        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentInsuranceCompany, reporter::getInsuranceCompany,   "reporter.insurance.company");
        syncDefaultSection(model, requestedFirstTime,personFieldsBinding.addPartyFragmentInsuranceNumber,  reporter::getInsuranceNumber,    "reporter.insurance.contract");

        // Must run after the sections, because the pre-fill only touches fields that the calls
        // above left visible and empty.
        syncContractData();
        syncButton();
        disableListeners = false;
    }

    public final void syncButton() {
        boolean sendReport = dataManager.getValue().getConsentModel().getSendDamageReport().get();
        Log.i(TAG, "consent changed: " + sendReport);

        // Example: consent on with one failing mandatory test leaves Next disabled, and consent
        // off disables it whatever the tests return.
        binding.yourInformationFragmentButtonNext.setEnabled(sendReport && runValidation(formValidationOperations));
    }

    /**
     * Contract number, name and email are tried first. Car details are then taken from the first
     * car of the first contract, when there is one.
     */
    public final void syncContractData(){
        syncMyAlphabetContractNumber();
        syncMyAlphabetName();
        syncMyAlphabetEmail();

        final MyAlphabetModel myAlphabetData = damageReportInteractor.getMyAlphabetData();
        // Each step is checked in turn: data, a contracts list, at least one contract, a cars
        // list, at least one car. If contracts is empty, the car pre-fill is skipped.
        if (myAlphabetData != null &&
                myAlphabetData.getContracts() != null && myAlphabetData.getContracts().size() > 0 &&
                myAlphabetData.getContracts().get(0).getCars() != null && Objects.requireNonNull(myAlphabetData.getContracts().get(0)
                .getCars()).size() > 0) {
            syncMyAlphabetCarInfo(Objects.requireNonNull(myAlphabetData.getContracts().get(0)
                    .getCars()).get(0));
        }
    }

    /**
     * Copies the interactor's contract number only into a visible, empty field and only when the
     * number is not empty. It is saved to the report and shown in the field.
     */
    public final void syncMyAlphabetContractNumber() {
        String myAlphabetContractNumber = damageReportInteractor.getUserContractNumber();
        // An existing entry always wins, so user input and stored values are never overwritten.
        if (personFieldsBinding.addPartyFragmentContractnumber.getVisibility() == View.VISIBLE && TextUtils.isEmpty(personFieldsBinding.addPartyFragmentContractnumber.getText()) && !TextUtils.isEmpty(myAlphabetContractNumber)) {
            applyWithinRealmTransaction(() -> report.setContractReference(myAlphabetContractNumber));
            personFieldsBinding.addPartyFragmentContractnumber.setText(myAlphabetContractNumber);
        }
    }

    /**
     * Same rule for the reporter's name: a visible, empty field is filled when the user name is
     * not empty.
     */
    public final void syncMyAlphabetName() {
        String mNameFromAlphabet = damageReportInteractor.getUserName();

        if (personFieldsBinding.addPartyFragmentName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(personFieldsBinding.addPartyFragmentName.getText()) && !TextUtils.isEmpty(mNameFromAlphabet)) {
            applyWithinRealmTransaction(() -> reporter.setName(mNameFromAlphabet));
            personFieldsBinding.addPartyFragmentName.setText(mNameFromAlphabet);
        }
    }

    /**
     * Same rule for email. A pre-filled address still has to pass the email test to enable Next
     * when the field is mandatory.
     */
    public final void syncMyAlphabetEmail() {
        String mEmailFromAlphabet = damageReportInteractor.getUserEmail();

        if (personFieldsBinding.addPartyFragmentEmail.getVisibility() == View.VISIBLE && TextUtils.isEmpty(personFieldsBinding.addPartyFragmentEmail.getText()) && !TextUtils.isEmpty(mEmailFromAlphabet)) {
            applyWithinRealmTransaction(() -> reporter.setEmail(mEmailFromAlphabet));
            personFieldsBinding.addPartyFragmentEmail.setText(mEmailFromAlphabet);
        }
    }

    /**
     * Fills the license plate from the registration number, the make from the brand and the model
     * from the model. Each field is handled on its own and only when it is visible and empty.
     */
    public final void syncMyAlphabetCarInfo(@NonNull MyAlphabetModel.Car car) {


        if (personFieldsBinding.addPartyFragmentLicensePlate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(personFieldsBinding.addPartyFragmentLicensePlate.getText()) && !TextUtils.isEmpty(car.getRegistrationNumber())) {
            applyWithinRealmTransaction(() -> reporter.setLicensePlate(car.getRegistrationNumber()));
            personFieldsBinding.addPartyFragmentLicensePlate.setText(car.getRegistrationNumber());
        }

        // The brand is stored in the reporter's make field.
        if (personFieldsBinding.addPartyFragmentMake.getVisibility() == View.VISIBLE && TextUtils.isEmpty(personFieldsBinding.addPartyFragmentMake.getText()) && !TextUtils.isEmpty(car.getBrand())) {
            applyWithinRealmTransaction(() -> reporter.setMake(car.getBrand()));
            personFieldsBinding.addPartyFragmentMake.setText(car.getBrand());
        }


        // The car's model is stored in the reporter's model field; it is separate from the
        // DamageReportModel.
        if (personFieldsBinding.addPartyFragmentModel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(personFieldsBinding.addPartyFragmentModel.getText()) && !TextUtils.isEmpty(car.getModel())) {
            applyWithinRealmTransaction(() -> reporter.setModel(car.getModel()));
            personFieldsBinding.addPartyFragmentModel.setText(car.getModel());
        }
    }
}
