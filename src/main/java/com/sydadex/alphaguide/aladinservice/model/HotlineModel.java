/*
 * Realm-stored record of a phone number and the time it was set.
 */
package com.sydadex.alphaguide.aladinservice.model;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class HotlineModel extends RealmObject {

    /**
     * Both constructors assign this same key, and Realm keeps primary keys unique, so the table
     * can hold at most one such row.
     */
    @Ignore
    public static final transient long PRIMARY_KEY = 112;
    public String phoneNumber;
    public Date timestamp;
    @PrimaryKey
    public long id;

    public HotlineModel() {
        this.id = PRIMARY_KEY;
        new HotlineModel(new Date(), "NOT_SET");
    }

    public HotlineModel(Date timestamp, String phoneNumber) {
        this.id = PRIMARY_KEY;
        this.timestamp = timestamp;
        this.phoneNumber = phoneNumber;
    }
}
