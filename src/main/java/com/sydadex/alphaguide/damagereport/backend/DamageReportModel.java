/*
 * Holds one market's damage report field configuration as a Realm object and answers whether a
 * field id is shown and whether it is mandatory. Both questions go through find. find first
 * searches the configured fields list case-insensitively. Only when no entry matches does it fall
 * back to the hard-coded defaults in findInternalField for the __INTERNAL_ ids and the consent
 * text. An id that neither source knows is treated as hidden and not mandatory.
 * DamageReportRequest runs these checks for every value it builds, so changing a default here
 * changes what gets sent.
 */
package com.sydadex.alphaguide.damagereport.backend;

import android.util.Log;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_sydadex_alphaguide_damagereport_backend_DamageReportModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Field configuration of a damage report for one market.
 * Each field has an identifier and is defined as a "Field" object.
 * A field is shown if it is configured or has internal default settings; unknown identifiers are not shown.
 */

public class DamageReportModel extends RealmObject
        implements com_sydadex_alphaguide_damagereport_backend_DamageReportModelRealmProxyInterface {
    /**
     * Carries the same id string as DAMAGEPHOTO, so both names resolve to the same configured
     * entry. It has no case in findInternalField, so it is shown only when configured.
     */
    public static final String __INTERNAL_SCENE_PHOTOS = "damagePhoto";
    /**
     * The __INTERNAL_ ids get defaults from findInternalField when the market does not configure
     * them. A configured entry with the same id always takes precedence.
     */
    public static final String __INTERNAL_INVOLVED_PARTIES = "__INTERNAL_INVOLVED_PARTIES";

    /**
     * Apart from CONSENTTEXT, the non-internal ids here and below have no case in
     * findInternalField. Each is therefore hidden unless configured, and an unconfigured lookup
     * only logs a debug warning.
     */
    public static final String DRIVERINJURED = "driverInjured";
    public static final String PASSENGERINJURED = "passengerInjured";
    public static final String THIRDPARTYINJURED = "thirdPartyInjured";

    public static final String ACCIDENTTIME = "accidentTime";
    public static final String __INTERNAL_OPPONENT_CITY = "__INTERNAL_OPPONENT_CITY";
    public static final String __INTERNAL_OPPONENT_EMAIL = "__INTERNAL_OPPONENT_EMAIL";
    public static final String __INTERNAL_OPPONENT_NAME = "__INTERNAL_OPPONENT_NAME";
    public static final String __INTERNAL_OPPONENT_PHONE_NUMBER = "__INTERNAL_OPPONENT_PHONE_NUMBER";
    public static final String __INTERNAL_OPPONENT_POSTAL_CODE = "__INTERNAL_OPPONENT_POSTAL_CODE";
    public static final String __INTERNAL_OPPONENT_STREET = "__INTERNAL_OPPONENT_STREET";
    public static final String __INTERNAL_REPORTER_CITY = "__INTERNAL_REPORTER_CITY";
    public static final String __INTERNAL_REPORTER_EMAIL = "__INTERNAL_REPORTER_EMAIL";
    public static final String __INTERNAL_REPORTER_LICENSE_PLATE = "__INTERNAL_REPORTER_LICENSE_PLATE";
    public static final String __INTERNAL_REPORTER_NAME = "__INTERNAL_REPORTER_NAME";
    public static final String __INTERNAL_REPORTER_PHONE_NUMBER = "__INTERNAL_REPORTER_PHONE_NUMBER";
    public static final String __INTERNAL_REPORTER_POSTAL_CODE = "__INTERNAL_REPORTER_POSTAL_CODE";
    public static final String __INTERNAL_REPORTER_STREET = "__INTERNAL_REPORTER_STREET";
    public static final String CONSENTTEXT = "consentText";
    public static final String CONTRACTREFERENCE = "contractReference";
    public static final String DESCRIPTION = "description";
    public static final String ADDITIONALCOMMENT = "additionalComment";
    public static final String IMMOBILIZED = "immobilized";
    public static final String DAMAGELOCATIONS = "damageLocations";
    public static final String LICENSEDATE = "licenseDate";
    public static final String LNG = "lng";
    public static final String LAT = "lat";
    public static final String LOCATION = "location";
    public static final String POLICE = "police";
    public static final String OTHERDAMAGE = "otherDamage";
    public static final String TIME = "time";
    public static final String TOWED = "towed";
    public static final String VINNUMBER = "vinNumber";
    public static final String RESPONSIBLE = "responsible";
    public static final String DAMAGEPHOTO = "damagePhoto";
    public static final String FURTHERDOCSPHOTOS = "furtherDocsPhotos";

    public static final String __INTERNAL_WITNESS_CAR_MAKE = "__INTERNAL_WITNESS_CAR_MAKE";
    public static final String __INTERNAL_WITNESS_CAR_MODEL = "__INTERNAL_WITNESS_CAR_MODEL";
    public static final String __INTERNAL_WITNESS_CITY = "__INTERNAL_WITNESS_CITY";
    public static final String __INTERNAL_WITNESS_EMAIL = "__INTERNAL_WITNESS_EMAIL";
    public static final String __INTERNAL_WITNESS_INSURANCE_COMPANY = "__INTERNAL_WITNESS_INSURANCE_COMPANY";
    public static final String __INTERNAL_WITNESS_INSURANCE_NUMBER = "__INTERNAL_WITNESS_INSURANCE_NUMBER";
    public static final String __INTERNAL_WITNESS_NAME = "__INTERNAL_WITNESS_NAME";
    public static final String __INTERNAL_WITNESS_PHONE_NUMBER = "__INTERNAL_WITNESS_PHONE_NUMBER";
    public static final String __INTERNAL_WITNESS_POSTAL_CODE = "__INTERNAL_WITNESS_POSTAL_CODE";
    public static final String __INTERNAL_WITNESS_STREET = "__INTERNAL_WITNESS_STREET";

    /**
     * Dotted ids are compared against configured ids as whole strings, with no splitting on the
     * dots.
     */
    public static final String REPORTER_BIRTHDATE = "reporter.birthDate";
    public static final String REPORTER_CAR_MAKE = "reporter.car.make";
    public static final String REPORTER_CAR_MODEL = "reporter.car.model";
    public static final String REPORTER_INSURANCE_COMPANY = "reporter.insurance.company";
    public static final String REPORTER_INSURANCE_NUMBER = "reporter.insurance.contract";
    public static final String REPORTER_ODOMETER = "odometer";
    public static final String REPORTER_VEHICLETYPE = "vehicleType";
    public static final String RESPONSIBLEDRIVER = "responsibleDriver";
    public static final String NOTREGISTEREDDRIVERRESPONSIBLE = "notRegisteredDriverResponsible";
    public static final String THIRDPARTYINVOLVED = "thirdPartyInvolved";

    public static final String OPPONENT_CAR_MAKE = "involved.opponent.car.make";
    public static final String OPPONENT_CAR_MODEL = "involved.opponent.car.model";
    public static final String OPPONENT_INSURANCE_COMPANY = "involved.opponent.insurance.company";
    public static final String OPPONENT_INSURANCE_NUMBER = "involved.opponent.insurance.contract";

    public static final String INVOLVED_WITNESS_LICENSEPLATE = "involved.witness.licensePlate";
    public static final String INVOLVED_OPPONENT_LICENSEPLATE = "involved.opponent.licensePlate";
    public static final String CAR = "car";
    public static final String INVOLVED = "involved";

    /**
     * Primary key, so there is one configuration per market. DamageReportRequest also copies this
     * value into every address's country.
     */
    @PrimaryKey
    public String market;

    public Date timestamp;

    /**
     * May be null, in which case find answers from the internal defaults alone.
     */
    public RealmList<Field> fields;

    /**
     * Realm-generated proxy subclasses need their object context injected at construction. A plain
     * unmanaged instance skips this step.
     */
    public DamageReportModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * True whenever find yields a field. For example, __INTERNAL_REPORTER_CITY is shown even
     * without configuration, while __INTERNAL_WITNESS_CAR_MAKE is not.
     */
    public boolean shouldShowField(String id) {
        return find(id) != null;
    }

    /**
     * A field that is not found is never mandatory, so being mandatory implies being shown.
     */
    public boolean isMandatory(String id) {
        Field f = find(id);
        return f != null &&  f.realmGet$mandatory();
    }

    /**
     * id must be non-null, and so must every configured field's id. Comparison ignores case, so a
     * configured "VinNumber" matches VINNUMBER. If ids repeat, the first matching entry wins.
     */
    public final Field find(String id) {
        if (realmGet$fields() != null) {
            for (Field field : (RealmList<Field>) realmGet$fields()) {
                if (id.equalsIgnoreCase(field.realmGet$id().toLowerCase()))
                    return field;
            }
        }

        // Reached only when nothing is configured under this id.
        return findInternalField(id);
    }

    /**
     * Builds a fresh Field on every call rather than caching one, so repeated lookups of the same
     * internal id return distinct objects.
     */
    public final Field findInternalField(String id) {
        switch (id) {
            case __INTERNAL_OPPONENT_CITY:
            case __INTERNAL_OPPONENT_EMAIL:
            case __INTERNAL_OPPONENT_NAME:
            case __INTERNAL_OPPONENT_PHONE_NUMBER:
            case __INTERNAL_OPPONENT_POSTAL_CODE:
            case __INTERNAL_OPPONENT_STREET:
            case __INTERNAL_WITNESS_CITY:
            case __INTERNAL_WITNESS_EMAIL:
            case __INTERNAL_WITNESS_NAME:
            case __INTERNAL_WITNESS_PHONE_NUMBER:
            case __INTERNAL_WITNESS_POSTAL_CODE:
            case __INTERNAL_WITNESS_STREET:
            case __INTERNAL_INVOLVED_PARTIES:
            case __INTERNAL_REPORTER_CITY:
            case __INTERNAL_REPORTER_POSTAL_CODE:
            case __INTERNAL_REPORTER_STREET:
                // Opponent, witness, involved-party and reporter address ids get a default created
                // with a false flag.
                return Field.create(id, false);
            case __INTERNAL_REPORTER_EMAIL:
            case __INTERNAL_REPORTER_LICENSE_PLATE:
            case __INTERNAL_REPORTER_NAME:
            case __INTERNAL_REPORTER_PHONE_NUMBER:
                // Reporter email, plate, name and phone get a default created with a true flag.
                return Field.create(id, true);
            case __INTERNAL_WITNESS_CAR_MAKE:
            case __INTERNAL_WITNESS_CAR_MODEL:
            case __INTERNAL_WITNESS_INSURANCE_COMPANY:
            case __INTERNAL_WITNESS_INSURANCE_NUMBER:
                // These break out to the null return with no log, so witness car and insurance
                // data stay hidden unless configured.
                break;
            case CONSENTTEXT:
                // The consent text gets a true-flag default, like the reporter contact fields.
                return Field.create(id, true);
            default:
                // Every other unconfigured id lands here. It is logged at debug level and gets
                // null, which makes it hidden.
                Log.d("DamageReportModel", "WARNING: Field identifier" + id + " is missing default settings" );
        }

        return null;
    }


    // Accessors used by Realm's generated proxy.
    @Override
    public String realmGet$market() { return market; }
    @Override
    public Date realmGet$timestamp() { return timestamp; }
    @Override
    public RealmList realmGet$fields() { return fields; }

    @Override
    public void realmSet$market(String market) { this.market = market; }
    @Override
    public void realmSet$timestamp(Date timestamp) { this.timestamp = timestamp; }
    @Override
    public void realmSet$fields(RealmList fields) { this.fields = fields; }
}
