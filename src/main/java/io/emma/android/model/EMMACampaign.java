/*
 * Base model shared by all campaign kinds: a type, URL, ID, close flag, times limit and a map of
 * string params. Subclasses set the type in their constructor and fill the rest from server
 * responses.
 */
package io.emma.android.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EMMACampaign implements Serializable {

    public enum Type {
        STARTVIEW,
        BANNER,
        ADBALL,
        STRIP,
        PUSH,
        COUPON,
        REDEEM_COUPON,
        CANCEL_COUPON,
        COUPON_VALID_REDEEMS,
        PROMOTAB,
        NATIVEAD
    }

    private String campaignUrl;

    /**
     * Kept as a Boolean so an unset value can be told apart; getCanClose maps null to false.
     */
    private Boolean canClose;

    private Type type;

    private Integer campaignID;

    /**
     * Null until a subclass or factory sets it.
     */
    private Integer times;

    private Map<String, String> params = new HashMap<>();

    public EMMACampaign(Type type) {
        this.type = type;
    }

    public String getCampaignUrl() {
        return campaignUrl;
    }

    public void setCampaignUrl(String campaignUrl) {
        this.campaignUrl = campaignUrl;
    }

    public Boolean getCanClose() {
        if (canClose == null) {
            return false;   // Return false by default
        }

        return canClose;
    }

    public void setCanClose(Boolean canClose) {
        this.canClose = canClose;
    }

    public Integer getCampaignID() {
        return campaignID;
    }

    public void setCampaignID(Integer campaignID) {
        this.campaignID = campaignID;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Merges into the existing map instead of replacing it: null is ignored, and keys already
     * present are overwritten by the new values.
     */
    public void setParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    /**
     * Recreates an empty map if the field is null, so callers never get null.
     */
    public Map<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }

        return params;
    }

}
