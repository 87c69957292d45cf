/*
 * Holds an install attribution record, with a source hash, an attribution window, params and
 * created and updated dates, and serialises it to JSON. toJson builds a Gson object and
 * toJsonLegacy builds an org.json object, both with the same three keys: hash, date and attrw.
 */
package io.emma.android.model;

import com.google.gson.JsonObject;

import io.emma.android.utils.EMMADateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributionCampaign implements Serializable {

    private static final long serialVersionUID = 1L;

    private int attributionWindow;
    private Map<String, String> params;
    private String hashSource;
    private Date created;
    private Date updated;

    public String getHashSource() {
        return hashSource;
    }

    public void setHashSource(String hashSource) {
        this.hashSource = hashSource;
    }

    public int getAttributionWindow() {
        return attributionWindow;
    }
    public Map<String, String> getParams() {return params;}

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setAttributionWindow(int attributionWindow) {
        this.attributionWindow = attributionWindow;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    /** Returns the update date, or the creation date if there is none
     */
    public Date getDate() {
        return getUpdated() != null ? getUpdated() : getCreated();
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    /**
     * The date written comes from getDate, so the update date wins over the creation date; it is
     * formatted as yyyy-MM-dd HH:mm:ss, and params are not included.
     */
    public JsonObject toJson() {
        JsonObject result = new JsonObject();
        result.addProperty("hash", getHashSource());
        result.addProperty("date", EMMADateUtils.dateToString(getDate(), "yyyy-MM-dd HH:mm:ss"));
        result.addProperty("attrw", getAttributionWindow());

        return result;
    }

    /**
     * Same content as toJson for callers that use org.json; put can throw JSONException.
     */
    public JSONObject toJsonLegacy() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("hash", getHashSource());
        result.put("date", EMMADateUtils.dateToString(getDate(), "yyyy-MM-dd HH:mm:ss"));
        result.put("attrw", getAttributionWindow());

        return result;
    }
}
