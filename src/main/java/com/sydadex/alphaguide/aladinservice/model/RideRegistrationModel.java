/*
 * Serializable record of a single ride: start and end location, time and odometer, the car, type,
 * purpose and a deviation with its reason. Ordering is by start time, and equality uses start
 * time, end time and car.
 */
package com.sydadex.alphaguide.aladinservice.model;

import androidx.annotation.NonNull;

import com.sydadex.alphaguide.car.Car;

import java.io.Serializable;
import java.util.Date;

public class RideRegistrationModel implements Serializable, Comparable<RideRegistrationModel> {

    private static final long serialVersionUID = 6320630022741075378L;

    public String startLocation;
    public Date startTime;
    public Car car;
    public int startOdometer;
    public String type;
    public String endLocation;
    public Date endTime;
    public int endOdometer;
    public String purpose;
    public int deviation;
    public String deviationReason;

    /**
     * Transient fields are not serialized, so a deserialized ride always has exportChecked and
     * started set to false.
     */
    public transient boolean exportChecked = false;
    /**
     * Not transient, so distance is serialized along with the ride.
     */
    public float distance = 0;
    public transient boolean started = false;

    public RideRegistrationModel() {
        startLocation = null;
        startTime = null;
        car = null;
        startOdometer = 0;
        type = null;
        endLocation = null;
        endTime = null;
        endOdometer = 0;
        purpose = null;
        deviation = 0;
        deviationReason = null;
        exportChecked = false;
        distance = 0;
        started = false;
    }

    /**
     * exportChecked, distance and started are not parameters here; they keep their initializer
     * values of false, 0 and false.
     */
    public RideRegistrationModel(String startLocation, Date startTime, Car car, int startOdometer, String type, String endLocation, Date endTime, int endOdometer, String purpose, int deviation, String deviationReason) {
        this.startLocation = startLocation;
        this.startTime = startTime;
        this.car = car;
        this.startOdometer = startOdometer;
        this.type = type;
        this.endLocation = endLocation;
        this.endTime = endTime;
        this.endOdometer = endOdometer;
        this.purpose = purpose;
        this.deviation = deviation;
        this.deviationReason = deviationReason;
    }

    @Override
    public int compareTo(@NonNull RideRegistrationModel another) {
        // A ride without a start time sorts before any ride that has one.
        if (startTime == null) return -1;
        if (another.startTime == null) return 1;

        // Tied start times also return 1, so two rides starting at the same millisecond are never
        // reported as equal in order.
        return (startTime.getTime() < another.startTime.getTime()) ? -1 : 1;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof RideRegistrationModel) {
            RideRegistrationModel ride = (RideRegistrationModel) object;
            // startTime, endTime and car must be non-null on this ride, since equals is called on
            // each of them.
            if (startTime.equals(ride.startTime) && endTime.equals(ride.endTime) && car.equals(ride.car)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Requires a non-null car; true when its license number is null or empty, for example "".
     */
    public Boolean isDataCorrupted() {
        return car.getLicenseNumber() == null || car.getLicenseNumber().isEmpty();
    }

}
