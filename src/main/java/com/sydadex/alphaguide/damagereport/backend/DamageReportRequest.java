/*
 * Turns a stored DamageReport into a plain request object whose public member names are the names
 * used in the serialized request. create pulls each value from the report and passes it through
 * valueFilter. valueFilter asks the market's DamageReportModel whether the field is shown and
 * mandatory, and from that chooses the value, null, or a default. The reporter becomes one Person,
 * and each involved realm person becomes an OPPONENT or WITNESS Person. Images are Base64-encoded
 * into Photo arrays, and boxed booleans from valueFilter are flattened with deNull.
 */
package com.sydadex.alphaguide.damagereport.backend;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.sydadex.alphaguide.damagereport.realm.DamageReport;
import com.sydadex.alphaguide.damagereport.realm.Image;

import io.realm.RealmList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the format of the damage report request.
 * The names of the fields below are the names used in the serialized request.
 */

public class DamageReportRequest {

    /**
     * Holds the damage photos followed by the scene photos, in one array.
     */
    public Photo[] damagePhoto;
    public String accidentTime;
    public String consentText;
    public String contractReference;
    public String description;
    public boolean driverInjured;
    public boolean immobilized;
    public boolean passengerInjured;
    public boolean thirdPartyInjured;
    /**
     * One entry per involved person, in the report's order. It is an empty array rather than null
     * when there are none.
     */
    public Person[] involved;
    public String licenseDate;
    public String location;
    /**
     * This and thirdPartyInvolved are boxed so they can hold null; create always leaves both null.
     */
    public Boolean notRegisteredDriverResponsible;
    public Boolean thirdPartyInvolved;
    public String odometer;
    public String otherDamage;
    public String police;
    public String responsible;
    public String time;
    public boolean towed;
    public String vehicleType;
    public String vinNumber;
    public Photo[] furtherDocsPhotos;
    /**
     * Stays null when the report has no reporter.
     */
    public Person reporter;


    /**
     * Formats to whole seconds with no zone offset, using the default time zone. Both accidentTime
     * and time use it.
     */
    public transient static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public static class Car {
        public String make;
        public String model;
    }

    public static class Insurance {
        public String company;
        public String contract;
    }

    public static class Photo {
        public String image;
        public String description;

        public static Photo create(String image, String description) {
            Photo photo = new Photo();
            photo.image = image;
            photo.description = description;
            return photo;
        }
    }

    public static class Person {
        public String type;
        public Car car;
        public Insurance insurance;
        public FullAddress fullAddress;
        public FullName fullName;
        public String phoneNumber;
        public String birthDate;
        public String email;
        public String licensePlate;
    }

    public static class FullAddress {
        public String city;
        public String country;
        public String postalCode;
        public String streetAddress;
    }

    public static class FullName {
        public String givenName;
        public String lastName;
    }

    /**
     * Judges the content of a value that valueFilter has already checked to be non-null.
     */
    public interface Validator<T> {
        boolean call(T t);
    }

    /*
     * Creates a request from the given report, filtered by the field settings of the model.
     *
     */
    public static DamageReportRequest create(DamageReport damageReport, DamageReportModel model) {
        DamageReportRequest request = new DamageReportRequest();

        // Never sees null, because valueFilter tests for null first; only the empty string fails
        // it.
        final Validator<String> stringNotEmpty = value -> !value.isEmpty();
        // Default for a mandatory string that is null or empty, so such fields go out as "" rather
        // than null.
        final String emptyString = "";

        // The date is formatted before valueFilter decides anything, so formatting runs even when
        // the field is hidden.
        request.accidentTime = valueFilter(model, stringNotEmpty, DamageReportModel.ACCIDENTTIME, DATE_TIME_FORMAT.format(damageReport.getAccidentTime()), emptyString);
        request.contractReference = valueFilter(model, stringNotEmpty, DamageReportModel.CONTRACTREFERENCE, damageReport.getContractReference(), emptyString);
        request.description = valueFilter(model, stringNotEmpty, DamageReportModel.DESCRIPTION, damageReport.getDescription(), emptyString);

        // Accepts any non-null value, so for booleans only null can trigger the mandatory default.
        final Validator<Boolean> anyBoolean = value -> true;
        // valueFilter returns null for a hidden field or an unset optional one. deNull turns that
        // null into false, because the member is a primitive.
        request.driverInjured = deNull(valueFilter(model, anyBoolean, DamageReportModel.DRIVERINJURED, damageReport.isDriverInjured(), false), false);
        request.immobilized = deNull(valueFilter(model, anyBoolean, DamageReportModel.IMMOBILIZED, damageReport.isImmobilized(), false), false);
        request.licenseDate = valueFilter(model, stringNotEmpty, DamageReportModel.LICENSEDATE, damageReport.getLicenseDate(), emptyString);
        request.location = valueFilter(model, stringNotEmpty, DamageReportModel.LOCATION, damageReport.getLocation(), emptyString);
        // Like otherDamage, responsible and thirdPartyInvolved below, this is set to null directly
        // without consulting the model.
        request.notRegisteredDriverResponsible = null;
        request.odometer = valueFilter(model, stringNotEmpty, DamageReportModel.REPORTER_ODOMETER, damageReport.getOdometer(), emptyString);
        request.otherDamage = null;
        request.passengerInjured = deNull(valueFilter(model, anyBoolean, DamageReportModel.PASSENGERINJURED, damageReport.isPassengerInjured(), false), false);
        request.police = valueFilter(model, stringNotEmpty, DamageReportModel.POLICE, damageReport.getPolice(), emptyString);
        request.responsible = null;
        request.thirdPartyInjured = deNull(valueFilter(model, anyBoolean, DamageReportModel.THIRDPARTYINJURED, damageReport.isThirdPartyInjured(), false), false);
        request.thirdPartyInvolved = null;
        // Stamped with the moment the request is created, not taken from the report.
        request.time = valueFilter(model, stringNotEmpty, DamageReportModel.TIME, DATE_TIME_FORMAT.format(new Date()), emptyString);
        request.towed = deNull(valueFilter(model, anyBoolean, DamageReportModel.TOWED, damageReport.isTowed(), false), false);
        request.vehicleType = valueFilter(model, stringNotEmpty, DamageReportModel.REPORTER_VEHICLETYPE, damageReport.getVehicleType(), emptyString);
        request.vinNumber = valueFilter(model, stringNotEmpty, DamageReportModel.VINNUMBER, damageReport.getVinNumber(), emptyString);
        request.consentText = valueFilter(model, stringNotEmpty, DamageReportModel.CONSENTTEXT, damageReport.getConsentText(), emptyString);

        // Built up front but attached only inside the null check, so request.reporter stays null
        // without a realm reporter.
        Person reporter = new Person();
        com.sydadex.alphaguide.damagereport.realm.Person realmReporter = damageReport.getReporter();
        if (realmReporter != null) {
            reporter.type = "REPORTER";
            reporter.birthDate = valueFilter(model, stringNotEmpty, DamageReportModel.REPORTER_BIRTHDATE, realmReporter.getBirthDate(), emptyString);

            // REPORTER CAR
            if (model.shouldShowField(DamageReportModel.REPORTER_CAR_MAKE) || model.shouldShowField(DamageReportModel.REPORTER_CAR_MODEL)) {
                // Created when either part is shown; the hidden part then filters to null.
                reporter.car = new Car();
                reporter.car.make = valueFilter(model, stringNotEmpty, DamageReportModel.REPORTER_CAR_MAKE, realmReporter.getMake(), emptyString);
                reporter.car.model = valueFilter(model, stringNotEmpty, DamageReportModel.REPORTER_CAR_MODEL, realmReporter.getModel(), emptyString);
            }

            reporter.email = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_REPORTER_EMAIL, realmReporter.getEmail(), emptyString);

            /* REPORTER ADDRESS */
            reporter.fullAddress = new FullAddress();
            // The address object is always created once a reporter exists, even if all its fields
            // filter to null.
            reporter.fullAddress.city = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_REPORTER_CITY, realmReporter.getCity(), emptyString);
            // Country is the model's market key, not a value from the report.
            reporter.fullAddress.country = model.realmGet$market();
            reporter.fullAddress.postalCode = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_REPORTER_POSTAL_CODE, realmReporter.getPostCode(), emptyString);
            reporter.fullAddress.streetAddress = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_REPORTER_STREET, realmReporter.getStreet(), emptyString);

            // REPORTER NAME
            if (model.shouldShowField(DamageReportModel.__INTERNAL_REPORTER_NAME)) {
                // The name bypasses valueFilter and is split into parts whenever it is shown. A
                // missing name therefore yields two empty strings rather than null or a default.
                reporter.fullName = new FullName();
                reporter.fullName.givenName = getFirstNameFromFullName(realmReporter.getName());
                reporter.fullName.lastName = getLastNameFromFullName(realmReporter.getName());
            }

            // REPORTER INSURANCE
            if (model.shouldShowField(DamageReportModel.REPORTER_INSURANCE_COMPANY) || model.shouldShowField(DamageReportModel.REPORTER_INSURANCE_NUMBER)) {
                // Both values are filtered first, and an Insurance is attached only if at least
                // one is non-null. For example, company shown with text and number hidden gives
                // contract null. If both are optional and empty, both filter to null and insurance
                // stays null.
                String insuranceCompany = valueFilter(model, stringNotEmpty, DamageReportModel.REPORTER_INSURANCE_COMPANY, realmReporter.getInsuranceCompany(), emptyString);
                String insuranceNumber= valueFilter(model, stringNotEmpty, DamageReportModel.REPORTER_INSURANCE_NUMBER, realmReporter.getInsuranceNumber(), emptyString);
                if (insuranceCompany != null || insuranceNumber != null) {
                    reporter.insurance = new Insurance();
                    reporter.insurance.company = insuranceCompany;
                    reporter.insurance.contract = insuranceNumber;
                }
            }

            reporter.licensePlate = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_REPORTER_LICENSE_PLATE, realmReporter.getLicensePlate(), emptyString);
            reporter.phoneNumber = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_REPORTER_PHONE_NUMBER, realmReporter.getPhoneNumber(), emptyString);

            request.reporter = reporter;
        }

        RealmList<com.sydadex.alphaguide.damagereport.realm.Person> realmPeople = damageReport.getPeople();
        // Sized from the list up front; the loop then fills every slot in iteration order.
        request.involved = new Person[realmPeople == null ? 0 : realmPeople.size()];
        if (realmPeople != null && realmPeople.size() > 0) {
            int index = 0;
            for (com.sydadex.alphaguide.damagereport.realm.Person realmPerson : realmPeople) {
                Person person = new Person();
                // Any person not flagged as an opponent is treated as a witness.
                if (realmPerson.isOpponent()) {
                    person.type = "OPPONENT";
                    // Birth dates are never sent for involved people.
                    person.birthDate = null;

                    // CAR
                    if (model.shouldShowField(DamageReportModel.OPPONENT_CAR_MAKE) || model.shouldShowField(DamageReportModel.OPPONENT_CAR_MODEL)) {
                        // Same either-part rule as the reporter car, keyed on the opponent ids.
                        person.car = new Car();
                        person.car.make = valueFilter(model, stringNotEmpty, DamageReportModel.OPPONENT_CAR_MAKE, realmPerson.getMake(), emptyString);
                        person.car.model = valueFilter(model, stringNotEmpty, DamageReportModel.OPPONENT_CAR_MODEL, realmPerson.getModel(), emptyString);
                    }

                    person.email = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_OPPONENT_EMAIL, realmPerson.getEmail(), emptyString);

                    /* ADDRESS */
                    person.fullAddress = new FullAddress();
                    // Address fields filter against the __INTERNAL_OPPONENT_ ids, whose defaults
                    // make them shown when not configured.
                    person.fullAddress.city = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_OPPONENT_CITY, realmPerson.getCity(), emptyString);
                    person.fullAddress.country = model.realmGet$market();
                    person.fullAddress.postalCode = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_OPPONENT_POSTAL_CODE, realmPerson.getPostCode(), emptyString);
                    person.fullAddress.streetAddress = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_OPPONENT_STREET, realmPerson.getStreet(), emptyString);

                    // NAME
                    if (model.shouldShowField(DamageReportModel.__INTERNAL_OPPONENT_NAME)) {
                        person.fullName = new FullName();
                        person.fullName.givenName = getFirstNameFromFullName(realmPerson.getName());
                        person.fullName.lastName = getLastNameFromFullName(realmPerson.getName());
                    }

                    // OPPONENT INSURANCE
                    if (model.shouldShowField(DamageReportModel.OPPONENT_INSURANCE_COMPANY) || model.shouldShowField(DamageReportModel.OPPONENT_INSURANCE_NUMBER)) {
                        // Unlike the reporter, this Insurance object is attached whenever either
                        // id is shown, even if both members filter to null.
                        person.insurance = new Insurance();
                        person.insurance.company = valueFilter(model, stringNotEmpty, DamageReportModel.OPPONENT_INSURANCE_COMPANY, realmPerson.getInsuranceCompany(), emptyString);
                        person.insurance.contract = valueFilter(model, stringNotEmpty, DamageReportModel.OPPONENT_INSURANCE_NUMBER, realmPerson.getInsuranceNumber(), emptyString);
                    }

                    // Uses the dotted involved.opponent.licensePlate id, which has no internal
                    // default, so the plate is sent only when the market configures it.
                    person.licensePlate = valueFilter(model, stringNotEmpty, DamageReportModel.INVOLVED_OPPONENT_LICENSEPLATE, realmPerson.getLicensePlate(), emptyString);
                    person.phoneNumber = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_OPPONENT_PHONE_NUMBER, realmPerson.getPhoneNumber(), emptyString);
                } else {
                    // Witness fields mirror the opponent ones but use the witness ids.
                    person.type = "WITNESS";
                    person.birthDate = null;

                    // CAR
                    if (model.shouldShowField(DamageReportModel.__INTERNAL_WITNESS_CAR_MAKE) || model.shouldShowField(DamageReportModel.__INTERNAL_WITNESS_CAR_MODEL)) {
                        // The witness car ids break out of findInternalField without a default, so
                        // this object exists only when they are configured.
                        person.car = new Car();
                        person.car.make = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_CAR_MAKE, realmPerson.getMake(), emptyString);
                        person.car.model = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_CAR_MODEL, realmPerson.getModel(), emptyString);
                    }

                    /* EMAIL */
                    person.email = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_EMAIL, realmPerson.getEmail(), emptyString);

                    /* ADDRESS */
                    person.fullAddress = new FullAddress();
                    person.fullAddress.city = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_CITY, realmPerson.getCity(), emptyString);
                    person.fullAddress.country = model.realmGet$market();
                    person.fullAddress.postalCode = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_POSTAL_CODE, realmPerson.getPostCode(), emptyString);
                    person.fullAddress.streetAddress = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_STREET, realmPerson.getStreet(), emptyString);

                    // NAME
                    if (model.shouldShowField(DamageReportModel.__INTERNAL_WITNESS_NAME)) {
                        person.fullName = new FullName();
                        person.fullName.givenName = getFirstNameFromFullName(realmPerson.getName());
                        person.fullName.lastName = getLastNameFromFullName(realmPerson.getName());
                    }

                    // WITNESS INSURANCE
                    if (model.shouldShowField(DamageReportModel.__INTERNAL_WITNESS_INSURANCE_COMPANY) || model.shouldShowField(DamageReportModel.__INTERNAL_WITNESS_INSURANCE_NUMBER)) {
                        // Created unconditionally once either id is shown, like the opponent
                        // insurance.
                        person.insurance = new Insurance();
                        person.insurance.company = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_INSURANCE_COMPANY, realmPerson.getInsuranceCompany(), emptyString);
                        person.insurance.contract = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_INSURANCE_NUMBER, realmPerson.getInsuranceNumber(), emptyString);
                    }

                    // Like the opponent plate, this needs an explicit configuration to be sent.
                    person.licensePlate = valueFilter(model, stringNotEmpty, DamageReportModel.INVOLVED_WITNESS_LICENSEPLATE, realmPerson.getLicensePlate(), emptyString);
                    person.phoneNumber = valueFilter(model, stringNotEmpty, DamageReportModel.__INTERNAL_WITNESS_PHONE_NUMBER, realmPerson.getPhoneNumber(), emptyString);
                }

                request.involved[index++] = person;
            }
        }

        // DAMAGE AND SCENE PHOTOS

        {
            // The braced block scopes index and photos, so the next block can reuse those names.
            int index;
            List<Photo> photos = new ArrayList<>();
            // Damage photos are added first with their getUbenchText description, then scene
            // photos with a fixed label; none of this is filtered by the model. Base64.DEFAULT
            // inserts line breaks into the encoded text.
            for (Image image: damageReport.getDamagePhotos()) {
                photos.add(Photo.create(Base64.encodeToString(image.getJPEGImageData(), Base64.DEFAULT), image.getUbenchText()));
            }
            for (Image image: damageReport.getScenePhotos()) {
                photos.add(Photo.create(Base64.encodeToString(image.getJPEGImageData(), Base64.DEFAULT), "Scene image"));
            }
            // Copies the list into the array, keeping the order.
            request.damagePhoto = new Photo[photos.size()];
            index = 0;
            for (Photo photo: photos) request.damagePhoto[index++] = photo;
        }

        // FURTHER DOCUMENT PHOTOS
        {
            int index;
            List<Photo> photos = new ArrayList<>();
            // Document photos carry their own description and go into a separate array.
            for (Image image: damageReport.getDocumentPhotos()) {
                photos.add(Photo.create(Base64.encodeToString(image.getJPEGImageData(), Base64.DEFAULT), image.getDescription()));
            }
            request.furtherDocsPhotos = new Photo[photos.size()];
            index = 0;
            for (Photo photo: photos) request.furtherDocsPhotos[index++] = photo;
        }

        return request;
    }

    /**
     * Splits on single spaces and returns the last token, but only when there are at least two.
     * For example, "given middle family" gives "family", while "given" gives "" and null gives "".
     * A double space leaves an empty token in the middle, which does not affect the last one.
     */
    public static String getLastNameFromFullName(String fullName) {
        if (fullName == null) {
            return "";
        }
        String[] split = fullName.split(" ");
        if (split.length < 2) {
            return "";
        }
        return split[split.length-1].trim();
    }

    /**
     * Returns everything before the last occurrence of the last name, trimmed, so "given middle
     * family" gives "given middle". For a single token the last name is "", lastIndexOf("") is the
     * length, and the whole name is kept.
     */
    public static String getFirstNameFromFullName(String fullName) {
        if (fullName == null) {
            return "";
        }
        String lastNameFromFullName = getLastNameFromFullName(fullName);
        // An empty name is returned as is.
        if (TextUtils.isEmpty(fullName)) {
            return fullName;
        }
        int index = fullName.lastIndexOf(lastNameFromFullName);
        return fullName.substring(0, index).trim();
    }

    /*
     * Based on the value provided and success of validity test,  the field is included
     * in the request object or not with a predefined value.
     */

    public static <T> T valueFilter(  // T is an interchangeable type
            final DamageReportModel model,
            final Validator<T> acceptValue,
            final String fieldId,
            final T value,
            final T mandatoryNullDefault)
    {
        // isMandatory needs find to succeed, so a required field is always also shown.
        final boolean isRequired = model.isMandatory(fieldId);
        final boolean shouldInclude = model.shouldShowField(fieldId) && !isRequired;
        // Works out to true exactly when the field is hidden.
        final boolean mayNotInclude = !shouldInclude && !isRequired;
        final boolean notNull = (value != null);
        final boolean validContent = notNull && acceptValue.call(value);

        // Passes only for a shown field that is either required or has a non-null value. A shown
        // optional field with null skips to the final null without a log. The outcomes are: a
        // hidden field gives null. A shown optional field gives the value if valid, else null with
        // a warning. A required field gives the value if valid, else mandatoryNullDefault. For
        // example, a required description of "" becomes "" via emptyString, while an optional one
        // becomes null.
        if (!mayNotInclude && (!shouldInclude || notNull)) {
            if (shouldInclude && validContent) {
                return value;   // VALID
            } else if (shouldInclude && !validContent) {
                Log.w("DamageReportRequest", "Field '" + fieldId + "' should be included but is invalid! [using null]");
                return null;    // INVALID
            } else if (isRequired && !notNull) { // w/e for validContent
                Log.w("DamageReportRequest", "Field '" + fieldId + "' is mandatory but null! [using default]");
                return mandatoryNullDefault;
            } else if (isRequired && notNull && !validContent) {
                Log.w("DamageReportRequest", "Field '" + fieldId + "' is mandatory but invalid (" + value.toString() + ")!  [using default]");
                return mandatoryNullDefault;
            } else if (isRequired && validContent) {
                // mandatory field with a valid value
                return value;
            } else if (shouldInclude && validContent) {
                // This line is never called but we keep it here for better code readability
                return value;
            }

            Log.e("DamageReportRequest", "Logical error in setValueOrNull method!");
            return null;
        }

        // default return value
        return null;
    }

    /**
     * Maps null to the given default and unboxes anything else.
     */
    public static boolean deNull(Boolean value, boolean nullDefault) {
        if (value == null) {
            return nullDefault;
        }
        return value;
    }
}
