/*
 * Realm model for a person in a damage report, whose type string holds one of the three TYPE_
 * constants to mark the role. create builds an opponent with every required String set to empty,
 * so it can be stored without breaking @Required. isOpponent and isWitness compare the type, and
 * getAdress formats the postal fields.
 */
package com.sydadex.alphaguide.damagereport.realm;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

/*
    3 Arten von Personen:
        • Fahrer (REPORTER)
        • Gegner (OPPONENT)
        • Zeuge (WITNESS)
 */

public class Person extends RealmObject {
    public Person() {
    }

    @Ignore
    public static final String TYPE_REPORTER = "REPORTER";
    @Ignore
    public static final String TYPE_OPPONENT = "OPPONENT";
    @Ignore
    public static final String TYPE_WITNESS  = "WITNESS";

    @Getter
    @Setter
    @PrimaryKey
    public long id;

    @Getter
    @Setter
    @Required
    public String type;

    @Getter
    @Setter
    @Required
    public String birthDate;

    @Getter
    @Setter
    @Required
    public String name;

    @Getter
    @Setter
    @Required
    public String licensePlate;

    @Getter
    @Setter
    @Required
    public String street;

    @Getter
    @Setter
    @Required
    public String postCode;

    @Getter
    @Setter
    @Required
    public String city;

    @Getter
    @Setter
    @Required
    public String email;

    @Getter
    @Setter
    @Required
    public String phoneNumber;

    @Getter
    @Setter
    @Required
    public String make;

    @Getter
    @Setter
    @Required
    public String model;

    @Getter
    @Setter
    @Required
    public String insuranceCompany;

    @Getter
    @Setter
    @Required
    public String insuranceNumber;

    /**
     * id is left at 0, so a distinct primary key must be assigned before more than one new person
     * is stored.
     */
    public static Person create() {
        final Person p = new Person();
        p.setType(TYPE_OPPONENT);
        p.setName("");
        p.setBirthDate("");
        p.setLicensePlate("");
        p.setStreet("");
        p.setPostCode("");
        p.setCity("");
        p.setEmail("");
        p.setPhoneNumber("");
        p.setMake("");
        p.setModel("");
        p.setInsuranceCompany("");
        p.setInsuranceNumber("");

        return p;
    }

    public boolean isOpponent() {
        // getType() is the receiver of equals, so a Person built with the plain constructor and no
        // type set throws NullPointerException here.
        return getType().equals(TYPE_OPPONENT);
    }

    public boolean isWitness() {
        return getType().equals(TYPE_WITNESS);
    }

    public String getAdress() {
        // Returns a two-line address: street "Main 1", postcode "12345" and city "Town" give "Main
        // 1\n12345 Town".
        return getStreet() + "\n" + getPostCode() + " " + getCity();
    }
}
