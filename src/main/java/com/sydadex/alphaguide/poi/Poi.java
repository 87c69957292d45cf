/*
 * A serializable value object for a point of interest, holding its address, contact details,
 * coordinates and charging details. The constructor replaces a null list, provider or link with an
 * empty one, so later code can read those fields without null checks. A second constructor takes
 * coordinates as strings and parses them before passing them on.
 */
package com.sydadex.alphaguide.poi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@SuppressWarnings( "WeakerAccess" )
public class Poi implements Serializable {

    /**
     * The plain string fields are stored as given and may be null.
     */
    public final String title;
    public final String brand;
    public final String street;
    public final String zip;
    public final String city;
    public final String openingHours;
    public final String phoneNumber;
    public final String billingModel;
    /**
     * Coordinates are private, so only the getters read them.
     */
    private final double lat;
    private final double lng;
    private final boolean preferredPartner;
    @NonNull
    public final List<Connection> connections;
    @NonNull
    public final List<String> advantages;
    @NonNull
    public final Provider provider;
    /**
     * Despite the annotation, the constructor never leaves this null: a missing link becomes one
     * with empty url and text.
     */
    @Nullable
    public final Link link;

    public Poi(String title, String brand, String street, String zip, String city, String openingHours, String phoneNumber, String billingModel, double lat, double lng, boolean preferredPartner, List<String> advantages, Provider provider, List<Connection> connections, Link link) {
        this.title = title;
        this.brand = brand;
        this.street = street;
        this.zip = zip;
        this.city = city;
        this.openingHours = openingHours;
        this.phoneNumber = phoneNumber;
        this.billingModel = billingModel;
        this.lat = lat;
        this.lng = lng;
        this.preferredPartner = preferredPartner;
        // Collections.emptyList is immutable, so code that appends to a defaulted list would throw
        // UnsupportedOperationException.
        this.advantages = advantages != null ? advantages : Collections.<String>emptyList();
        // A null provider becomes one whose id, name and data provider are all empty strings.
        this.provider = provider != null ? provider : new Provider("", "", "");
        this.connections = connections != null ? connections : Collections.<Connection>emptyList();
        this.link = link != null ? link : new Link("", "");
    }

    public Poi(String title, String brand, String street, String zip, String city, String openingHours, String phoneNumber, String billingModel, String lat, String lng, boolean preferredPartner, List<String> advantages, Provider provider, List<Connection> connections, Link link) {
        // Double.parseDouble turns "48.1" into 48.1. It throws NumberFormatException for text that
        // is not a number and NullPointerException for null, so the Poi is then not built.
        this(title, brand, street, zip, city, openingHours, phoneNumber, billingModel, Double.parseDouble(lat), Double.parseDouble(lng), preferredPartner, advantages, provider, connections, link);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isPreferredPartner() {
        return preferredPartner;
    }

    /**
     * The nested types also implement Serializable, because a Poi can only be serialized if every
     * object it holds can be too.
     */
    public static class Provider implements Serializable {
        public final String id;
        public final String name;
        public final String dataProvider;

        public Provider(String id, String name, String dataProvider) {
            this.id = id;
            this.name = name;
            this.dataProvider = dataProvider;
        }
    }

    public static class Link implements Serializable {
        public final String url;
        @Nullable
        public final String text;

        public Link(String url, String text) {
            this.url = url;
            this.text = text;
        }
    }

    public static class Connection implements Serializable {
        public final String power;
        public final String phase;
        public final String amount;
        public final String type;

        public Connection(String power, String phase, String amount, String type) {
            this.power = power;
            this.phase = phase;
            this.amount = amount;
            this.type = type;
        }
    }
}
