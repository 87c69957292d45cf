/*
 * Realm-persisted record pairing an id with a mandatory flag; the static create factory builds an
 * instance with both fields set from its arguments.
 */
package com.sydadex.alphaguide.damagereport.backend;

import io.realm.RealmObject;

public class Field extends RealmObject {
    public String      id;

    public boolean     mandatory;

    public static Field create(String id, boolean mandatory) {
        Field f = new Field();
        f.id = id;
        f.mandatory = mandatory;
        return f;
    }

    // Accessors used by Realm's generated proxy.
    public String realmGet$id() { return id; }
    public boolean realmGet$mandatory() { return mandatory; }
}
