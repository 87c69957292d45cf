package io.emma.android.model.internal;

import com.google.gson.JsonObject;

/**
 * Request used to notify install referrer attribution data.
 */
public class EMMAReferrerAttrRequest extends EMMATransmitObject {

    /**
     * Constructor
     *
     * @param device The EMMADevice instance required to notify install event
     * @param attributionData JsonObject containing the referrer data for attribution processing
     */
    public EMMAReferrerAttrRequest(final EMMADevice device,
                                   JsonObject attributionData) {
        // The base constructor has already run and stored the timestamp. It called the overridden
        // getAction and getType, which return "add" and "attribution" here, so no impression
        // delegate flag is set.
        setDevice(device);
        setType(getType());
        setAction(getAction());
        this.prepareAttributionData(attributionData);
    }

    /**
     * Adds the extra data to the request parameters mandatory for attribution processing
     *
     * @param attributionData JsonObject containing the referrer data for attribution processing
     */
    public void prepareAttributionData(JsonObject attributionData) {
        // This "type" goes into the request params and is separate from the request type returned
        // by getType.
        getParams().put("type", "google_referrer_api");
        getParams().put("attribution_data", attributionData);
    }


    @Override
    public String getType() {
        return "attribution";
    }

    @Override
    public String getAction() {
        return "add";
    }

    @Override
    public boolean isImmediateOperation() {
        // Sent right away, and kept instead of dropped when it fails.
        return true;
    }

    @Override
    public boolean removeOnError() {
        return false;
    }
}
