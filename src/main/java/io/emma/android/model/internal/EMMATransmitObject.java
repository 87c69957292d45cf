/*
 * Collects the key/value parameters of one request or event sent to the server. Every object gets
 * a timestamp, a timezone and a random UUID when it is built. Device, user and attribute data are
 * then added through setValue, which turns each ServerKey into its server key string and drops
 * null values. Subclasses supply type, action, and whether the operation is immediate or removed
 * on error.
 */
package io.emma.android.model.internal;

import android.text.TextUtils;

import io.emma.android.controllers.EMMAKeysController;
import io.emma.android.utils.EMMADateUtils;
import io.emma.android.utils.EMMALog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Base class for app request and events.
 */
public abstract class EMMATransmitObject {

    /**
     * Keys here are the strings returned by EMMAKeysController, not ServerKey names. getValue and
     * setValue must use the same mapping to find an entry again.
     */
    private Map<String, Object> params = new HashMap<>();
    private String type;
    private String action;
    private String id;

    public EMMATransmitObject() {
        setValue(EMMAKeysController.ServerKey.TIMESTAMP, getTimeStamp());
        setValue(EMMAKeysController.ServerKey.TIMEZONE, EMMADateUtils.getTimeZone());

        // This runs in the base constructor, so only overridden getAction or getType methods
        // answer here. Values given later through setType or setAction are not seen. The base
        // getters throw UnsupportedOperationException while their fields are still null.
        if ("check".equals(getAction()) || "event".equals(getType()))
            setValue(EMMAKeysController.ServerKey.EMMA_IMPRESSION_DELEGATE, true);

        // Each instance gets a new random UUID, so two requests built from the same data still
        // have different ids.
        this.id = UUID.randomUUID().toString();
    }

    public void setDevice(EMMADevice device) {
        setValue(EMMAKeysController.ServerKey.UDID, device.getUUID());
        setValue(EMMAKeysController.ServerKey.UDID_TYPE, device.getUdidType());
        setValue(EMMAKeysController.ServerKey.DEVICE_ID, device.getUUID());
        setValue(EMMAKeysController.ServerKey.DEVICE, device.getModel());

        setValue(EMMAKeysController.ServerKey.APP_VERSION, device.getSoftwareInfo().getAppVersion());
        setValue(EMMAKeysController.ServerKey.SDKBUILD, device.getSoftwareInfo().getSdkBuild());
        setValue(EMMAKeysController.ServerKey.LANGUAGE, device.getSoftwareInfo().getLanguage());

        setValue(EMMAKeysController.ServerKey.OS_VERSION, device.getFirmwareInfo().getOsVersion());
        // setValue would drop a null build anyway. Checking first just keeps the "Cannot assign
        // null value" debug line out of the log.
        if (device.getFirmwareInfo().getOsBuild() != null)
            setValue(EMMAKeysController.ServerKey.OS_BUILD, device.getFirmwareInfo().getOsBuild());

        // Location values are sent only when location info exists. Once it does, getLocation() is
        // dereferenced with no further check.
        if (device.getLocationInfo() != null) {
            setValue(EMMAKeysController.ServerKey.LATITUDE, device.getLocationInfo().getLocation().getLatitude());
            setValue(EMMAKeysController.ServerKey.LONGITUDE, device.getLocationInfo().getLocation().getLongitude());
            setValue(EMMAKeysController.ServerKey.CITY, device.getLocationInfo().getCity());
            setValue(EMMAKeysController.ServerKey.COUNTRY, device.getLocationInfo().getCountry());
            setValue(EMMAKeysController.ServerKey.STATE, device.getLocationInfo().getState());
        }
    }

    /**
     * Check if object has valid device with emma id
     *
     * @return is the device valid
     */
    public boolean hasValidDevice() {
        Object emmaId = getValue(EMMAKeysController.ServerKey.UDID);
        if (emmaId == null)
            return false;

        // A UDID stored as anything other than a non-empty String counts as invalid. For example,
        // an empty string or a number both return false.
        return emmaId instanceof String && !((String) emmaId).isEmpty();
    }

    /**
     * Add new values
     */
    public void setValue(EMMAKeysController.ServerKey serverKey, Object value) {
        // Null values are logged and skipped rather than stored. The params map therefore never
        // maps a key to null, and a missing value is sent as an absent key.
        if (value != null) {
            this.params.put(EMMAKeysController.getInstance().getKey(serverKey), value);
        } else {
            EMMALog.d("Cannot assign null value for " + EMMAKeysController.getInstance().getKey(serverKey));
        }
    }

    /**
     * Get param value by key
     */
    public Object getValue(EMMAKeysController.ServerKey serverKey) {
        return this.params.get(EMMAKeysController.getInstance().getKey(serverKey));
    }

    private String getTimeStamp() {
        Date nowDate = new Date();
        // Uses the device clock and default timezone in 24-hour form. Locale.US keeps the digits
        // ASCII whatever the user's locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(nowDate);
    }

    public Map<String, Object> getParams() {
        // Returns the live map. Callers such as EMMAReferrerAttrRequest put entries straight into
        // it, which skips both the key mapping and the null check.
        return params;
    }

    public String getId() {
        return id;
    }

    public abstract boolean isImmediateOperation();

    public abstract boolean removeOnError();


    public String getType() throws UnsupportedOperationException {
        if (type != null)
            return this.type;
        throw new UnsupportedOperationException();
    }

    public String getAction() {
        if (action != null)
            return this.action;
        throw new UnsupportedOperationException();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Set Attributes
     */
    public void setAttributes(Map<String, Object> attributes) {
        setValue(EMMAKeysController.ServerKey.EVENT_ATTRIBUTES, attributes);
    }

    /**
     * Get Attributes
     */
    public Map<String, Object> getAttributtes() {
        // The cast is unchecked. It returns null when no attributes were set, and fails only later
        // if a different type was stored under that key.
        return (Map<String, Object>) getValue(EMMAKeysController.ServerKey.EVENT_ATTRIBUTES);
    }


    /**
     * Set correct fields for user informations
     */
    public void setUser(EMMAUser user) {
        // User fields are added only for a positive eid. A user with eid 0 adds nothing, not even
        // an email. Email and customer id are each added only when non-empty.
        if (user != null && user.getEid() > 0) {
            setValue(EMMAKeysController.ServerKey.SDKUSERID, user.getEid());
            if (!TextUtils.isEmpty(user.getEmail()))
                setValue(EMMAKeysController.ServerKey.EMAIL, user.getEmail());
            if (!TextUtils.isEmpty(user.getCustomerId()))
                setValue(EMMAKeysController.ServerKey.CUSTOMER_ID, user.getCustomerId());
        }
    }
}
