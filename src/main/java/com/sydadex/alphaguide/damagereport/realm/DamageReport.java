/*
 * Realm model for one damage report: accident details, injury and vehicle flags, the reporter and
 * other people, three separate photo lists and the car's data. The id field is the Realm primary
 * key, so each stored report needs a distinct value. Fields marked @Required are non-nullable
 * Strings in Realm, so contractReference, location, description, police and licensePlate must all
 * be set before the object is written.
 */
package com.sydadex.alphaguide.damagereport.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

/*
DamageReport
|
|-- 0..1 Person  (reporter)
|
|-- 0..* Person
|
|-- 0..* Images (damage)
|
|-- 0..* Images (scene)
|
|-- 0..* Images (documents)
|

 */
@NoArgsConstructor
public class DamageReport extends RealmObject {
    @PrimaryKey
    @Getter
    @Setter
    public int id;

    @Getter
    @Setter
    public boolean sentToServer;

    @Required
    @Getter
    @Setter
    public String contractReference;

    // Accident Date
    @Getter
    @Setter
    public Date accidentTime;

    @Getter
    @Setter
    @Required
    public String location;

    @Getter
    @Setter
    @Required
    public String description;

    // Police
    @Getter
    @Setter
    @Required
    public String police;

    // Injured
    @Getter
    @Setter
    public boolean driverInjured;

    @Getter
    @Setter
    public boolean passengerInjured;

    @Getter
    @Setter
    public boolean thirdPartyInjured;

    // other informations
    @Getter
    @Setter
    public boolean immobilized;

    @Getter
    @Setter
    public boolean towed;

    @Getter
    @Setter
    public boolean reportedToPolice;

    /**
     * reporter is a single Person link separate from the people list; people has no initializer,
     * so it stays null until a list is set.
     */
    @Getter
    @Setter
    public Person reporter;

    // Persons
    @Getter
    @Setter
    public RealmList<Person> people;

    // Photos
    @Getter
    public RealmList<Image> damagePhotos = new RealmList<>();

    /**
     * The three photo lists start non-null and have getters but no setters, so callers add or
     * remove Image entries in the existing list rather than replacing it.
     */
    @Getter
    public RealmList<Image> scenePhotos  = new RealmList<>();

    @Getter
    public RealmList<Image> documentPhotos = new RealmList<>();

    // Informatiosn about the car used in this report.
    @Required
    @Getter
    @Setter
    public String licensePlate;

    @Getter
    @Setter
    public String vinNumber;

    @Getter
    @Setter
    public String vehicleType;

    @Getter
    @Setter
    public String odometer;

    @Getter
    @Setter
    public String licenseDate;

    @Getter
    @Setter
    public int selectedCarIndex;

    /**
     * Coordinates are kept as two plain doubles, and both stay 0 when never set.
     */
    @Getter
    @Setter
    public double lat;

    @Getter
    @Setter
    public double lng;

    @Getter
    @Setter
    // damage Report consent text
    public String consentText;
}
