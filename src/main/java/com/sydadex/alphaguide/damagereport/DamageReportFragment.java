/*
 * Base class for the damage report screens, holding the one stored DamageReport they edit and the
 * host-activity interactor they navigate through. onAttach casts the host context to
 * DamageReportInteractor. readFromDisk loads the report from the default Realm, or creates and
 * stores a blank one; it is reached from onActivityCreated or from a subclass calling
 * onRestoreInstanceState. Subclasses change the report inside applyWithinRealmTransaction and keep
 * views and report in step through the TextWatcher factories, while static helpers cover
 * validation, injury summaries and wiping all stored report data.
 */
package com.sydadex.alphaguide.damagereport;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;
import com.sydadex.alphaguide.damagereport.realm.DamageReport;
import com.sydadex.alphaguide.damagereport.realm.Image;
import com.sydadex.alphaguide.damagereport.realm.Person;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class DamageReportFragment extends Fragment {

    public interface StringGetter {
        String get();
    }

    /**
     * One mandatory-field rule; runValidation stops at the first rule whose hasValidInput returns
     * false.
     */
    public interface MandatoryFieldTest {
        boolean hasValidInput();
    }

    /**
     * Guard checked on every text event by the three-argument createTextWatcher; returning false
     * skips the callback for that event.
     */
    public interface Should {
        boolean run();
    }

    /**
     * Report shared by the screens of the flow; null until readFromDisk runs, then the
     * Realm-managed object, so its setters must be called inside a Realm transaction.
     */
    protected DamageReport report;
    /**
     * Set in onAttach from the host context; the host activity must implement
     * DamageReportInteractor or the cast there throws ClassCastException.
     */
    public DamageReportInteractor damageReportInteractor;

    /**
     * Creates the first screen of the flow, the accident entry screen.
     */
    public static Fragment newInstance() {
        return new InAnAccidentFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        damageReportInteractor = (DamageReportInteractor) context;
    }

    /**
     * Joins the localized labels of the parties flagged as harmed with ", " in the order driver,
     * passenger, third party; for example driver and third party true gives the driver label, then
     * ", ", then the third-party label, and all three false gives an empty string.
     */
    public static String getInjuriesSummary(final Context context,
            final boolean driverHasSufferedHarm,
            final boolean passengerHasSufferedHarm,
            final boolean thirdPartyHasSufferedHarm) {

        final ArrayList<String> list = new ArrayList<>();

        // types and flags are parallel arrays: flags[i] decides whether the label types[i] is
        // added.
        final int[] types = new int[]{
                R.string.formitem_damagereport_involvedpartytype_driver, // driver hurt?
                R.string.formitem_damagereport_involvedpartytype_passenger, // passenger hurt?
                R.string.formitem_damagereport_involvedpartytype_thirdparty // 3rd party hurt?
        };

        final boolean[] flags = new boolean[]{
                driverHasSufferedHarm,
                passengerHasSufferedHarm,
                thirdPartyHasSufferedHarm
        };

        for (int i = 0; i < types.length; i++)
            if (flags[i])
                list.add(context.getString(types[i]));

        return TextUtils.join(", ", list);
    }

    /**
     * Runs work inside a transaction on the default Realm for the work to change managed objects
     * such as report. An exception from work is printed, not rethrown, and the transaction is
     * committed anyway, so changes made before the failure are kept.
     */
    public void applyWithinRealmTransaction(final Runnable work) {

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        try {
            work.run();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Variant that passes the open Realm to work. If work throws, the commit is skipped, the
     * finally block cancels the still-open transaction and discards its changes, the Realm is
     * closed and the exception propagates.
     */
    public void applyWithinRealmTransaction(final Action1<Realm> work) {

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            work.run(realm);
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            realm.close();
        }
    }

    /**
     * Returns one past the largest pkFieldName value among stored objects of the class, or 0 when
     * there are none; for example stored ids 3 and 7 give 8.
     */
    public long nextPrimaryKey(final Class primaryKeyedObjectClass, final String pkFieldName) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            final Number maxId = realm.where(primaryKeyedObjectClass).max(pkFieldName);
            return maxId == null ? 0 : maxId.longValue() + 1;
        } finally {
            realm.close();
        }
    }

    /**
     * Copies edits into the report in onTextChanged and refreshes the UI in afterTextChanged, each
     * only if should returns true at that moment. Exceptions from either callback are printed and
     * swallowed, so a failing update does not stop typing.
     */
    public TextWatcher createTextWatcher(final Should should, final Runnable updateUI, final Runnable updateReport) {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (should.run()) try {
                    updateUI.run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (should.run()) try {
                    updateReport.run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    /**
     * Ungated variant: fromUIToReport runs on every onTextChanged and fromReportToUI on every
     * afterTextChanged, with exceptions printed and swallowed.
     */
    public TextWatcher createTextWatcher(final Runnable fromUIToReport, final Runnable fromReportToUI) {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    fromReportToUI.run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    fromUIToReport.run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Loads the report before the superclass call; a report already loaded is kept.
        if (report == null)
            readFromDisk();

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Not a framework callback: subclasses call it from onCreateView so the report is loaded
     * before their views read it.
     */
    public void onRestoreInstanceState(final @Nullable Bundle savedInstanceState) {

        if (report == null)
            readFromDisk();
    }

    /**
     * Finds the row through the person's id stored as the view tag. An existing row is updated in
     * place, so a repeat call refreshes rather than duplicates it. Only a newly inflated row gets
     * the edit-button listener and is appended.
     */
    public void showPerson(final Person person, final boolean useTransitions, final ViewGroup container, final Action1<Person> onButtonClick) {

        View pv = container.findViewWithTag(person.getId());

        boolean add = false;

        if (pv == null) {

            pv = LayoutInflater.from(getActivity()).inflate(

                    R.layout.damage_report_what_happened_person,

                    container,
                    false);

            pv.setTag(person.getId());

            final Button editButton = pv.findViewById(R.id.what_happened_person_button_edit);
            editButton.setOnClickListener(v -> onButtonClick.run(person));

            add = true;
        }

        // Opponent takes precedence over witness; a person who is neither gets an empty role.
        final String roleString = person.isOpponent()

                ? getString(R.string.damagereport_opponent)

                : person.isWitness()
                ? getString(R.string.damagereport_witness)

                : "";

        ((TextView) pv.findViewById(R.id.what_happened_person_name)).setText(person.getName() + " (" + roleString + ")");
        ((TextView) pv.findViewById(R.id.what_happened_person_textview_email)).setText(person.getEmail());
        ((TextView) pv.findViewById(R.id.what_happened_person_textview_phone)).setText(person.getPhoneNumber());
        ((TextView) pv.findViewById(R.id.what_happened_person_textview_regnr)).setText(person.getLicensePlate());
        ((TextView) pv.findViewById(R.id.what_happened_person_textview_address1)).setText(person.getStreet());
        ((TextView) pv.findViewById(R.id.what_happened_person_textview_address2)).setText(person.getPostCode() + " " + person.getCity());

        setPersonViewVisibilities(person, pv);

        // The transition starts after the texts are set and before addView, so a new row's
        // insertion is animated.
        if (useTransitions)
            beginDelayedTransition(getView());

        if (add)
            container.addView(pv);
    }

    /**
     * Switches each field to VISIBLE when its value is non-empty, and empty fields keep their
     * current visibility. Combined fields are tested on the concatenation, so an empty postcode
     * with a non-empty city still shows the second address line.
     */
    public void setPersonViewVisibilities(final Person person, final View pv) {

        if (!(person.getName() + person.getType()).isEmpty())
            pv.findViewById(R.id.what_happened_person_name).setVisibility(View.VISIBLE);

        if (!person.getEmail().isEmpty())
            pv.findViewById(R.id.what_happened_person_textview_email).setVisibility(View.VISIBLE);

        if (!person.getPhoneNumber().isEmpty())
            pv.findViewById(R.id.what_happened_person_textview_phone).setVisibility(View.VISIBLE);

        if (!person.getLicensePlate().isEmpty())
            pv.findViewById(R.id.what_happened_person_textview_regnr).setVisibility(View.VISIBLE);

        if (!person.getStreet().isEmpty())
            pv.findViewById(R.id.what_happened_person_textview_address1).setVisibility(View.VISIBLE);

        if (!(person.getPostCode() + person.getCity()).isEmpty())
            pv.findViewById(R.id.what_happened_person_textview_address2).setVisibility(View.VISIBLE);
    }

    /**
     * Creates a report with the current time as accident time and empty text fields only when none
     * is stored, then stores it.
     */
    public final void readFromDisk() {

        // The report is always stored under the fixed id 112

        final Realm realm = Realm.getDefaultInstance();
        report = realm.where(DamageReport.class).equalTo("id", 112).findFirst();

        if (report == null) {

            report = new DamageReport();
            report.setId(112);

            report.setAccidentTime(new Date());
            report.setDescription("");
            report.setLocation("");
            report.setContractReference("");
            report.setPolice("");
            report.setLicensePlate("");
            report.setVinNumber("");

            // copyToRealmOrUpdate returns the managed copy, and report is replaced by it so later
            // edits reach the stored object.
            applyWithinRealmTransaction(rm -> report = rm.copyToRealmOrUpdate(report));
        }

    }

    /**
     * Inflates a photo item with no parent, which the caller must add, and tags it with the image
     * id. Only images of type 1 get the spinner filled from damagereport_damage_types; for other
     * types the spinner is hidden.
     */
    public View createImageVisualItem(final Image img, final Bitmap bmp) {

        final View vi = LayoutInflater.from(getActivity()).inflate(
                R.layout.damage_report_what_happened_fragment_photo_item,
                null);

        vi.setTag(img.getId());

        ((ImageView) vi.findViewById(R.id.what_happened_fragment_photo_item_image)).setImageBitmap(bmp);

        final CustomTextSpinner spinner = vi.findViewById(R.id.what_happened_fragment_photo_item_spinner);

        if (img.getType() == 1) {

            spinner.addItems(getResources().getStringArray(R.array.damagereport_damage_types));

        } else {

            spinner.setVisibility(View.GONE);
        }

        return vi;
    }

    /**
     * Deletes all stored reports, images and persons in one transaction; if a delete throws, the
     * transaction is cancelled, nothing is removed and the exception propagates.
     */
    public static void clearDamageReportData() {

        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            realm.delete(DamageReport.class);
            realm.delete(Image.class);
            realm.delete(Person.class);
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            realm.close();
        }
    }

    /**
     * Returns true for a null or empty list; otherwise checks rules in list order and returns
     * false at the first failure without checking the rest.
     */
    public static boolean runValidation(final List<MandatoryFieldTest> validationRules) {

        boolean valid = true;

        if (validationRules != null)
            for (final MandatoryFieldTest test : validationRules)
                if (!(valid = test.hasValidInput()))
                    break;

        return valid;
    }

    public static String deNull(final String s) {
        return s == null ? "" : s;
    }

    public void editOpponent(final Person opp) {
        damageReportInteractor.openAddParty(opp);
    }

    /**
     * Takes the description and marking from the same index of two parallel arrays; an index at or
     * past the damage-type count leaves the image unchanged, and markings must have at least as
     * many entries.
     */
    public void setDamagePhotoDescription(final Image img, final int damageTypeIndex) {

        final String[] damageTypes = getResources().getStringArray(R.array.damagereport_damage_types);
        final String[] markings = getResources().getStringArray(R.array.damagereport_damage_ubench_strings);

        if (damageTypeIndex >= damageTypes.length)
            return;

        img.setDescription(damageTypes[damageTypeIndex]);
        img.setUbenchText(markings[damageTypeIndex]);
    }

    /**
     * Ignores null and any view that is not a ViewGroup.
     */
    public void beginDelayedTransition(final @Nullable View v) {
        if (v instanceof ViewGroup)
            TransitionManager.beginDelayedTransition((ViewGroup) v);
    }
}
