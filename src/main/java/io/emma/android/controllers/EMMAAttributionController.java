/*
 * Turns an opened link's query parameters into attribution clicks and keeps the retargeting
 * campaigns it finds. A link is retargeting if it carries ecid, aw and rt=true, or basic if it
 * carries entw; web links must also be on a powlink domain. Both kinds queue a click event, but
 * only retargeting campaigns are stored: in a static map shared by every instance and through the
 * data controller. Outgoing events later get the still-valid campaigns attached under
 * e_attribution_ecid. Each scan of the map removes expired campaigns from both the map and
 * storage.
 */
package io.emma.android.controllers;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import io.emma.android.model.AttributionCampaign;
import io.emma.android.model.EMMAEventRequest;
import io.emma.android.model.internal.EMMAInternalEventRequest;
import io.emma.android.model.internal.EMMATransmitObject;
import io.emma.android.utils.EMMADateUtils;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUrlUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class EMMAAttributionController extends EMMABaseController {

    /**
     * Keyed by hash source, the ecid value for retargeting links. It stays null only until the
     * first instance is built, and is then shared by every instance.
     */
    private static ConcurrentHashMap<String, AttributionCampaign> attributionCampaigns;
    /**
     * Guards the lazy load and each compound read, prune and write on the shared map.
     */
    private static final Object syncObject = new Object();
    /**
     * Each entry is matched as a substring of the link's host, and these are checked before any
     * configured domains.
     */
    private final String[] defaultPowlinkDomains = {"powlink.io", "powlink-beta.emma.io", "powlink-pre.emma.io", "pow.link"};
    /**
     * These are stripped before storing, so only the remaining query parameters travel as
     * e_params.
     */
    private final String[] reservedUrlParams = {"ecid", "aw", "rt", "entw"};
    private EMMADataController dataController;

    public EMMAAttributionController(EMMAController mainController) {
        super(mainController);
        dataController = mainController.getDataController();

        // Only the first instance seeds the map from storage; later instances keep using the
        // existing map.
        synchronized (syncObject) {
            if (attributionCampaigns == null) {
                attributionCampaigns = new ConcurrentHashMap<>(dataController.getAttributionCampaigns());
            }
        }
    }

    /**
     * Retargeting is tested first, so a link with both ecid/aw/rt=true and entw is handled only as
     * retargeting. A link with no query parameters does nothing.
     */
    public void trackAttributionIfNeeded(Uri uri) {
        Map<String, String> urlParams = EMMAUrlUtils.getUrlParams(uri);
        if (urlParams.size() > 0) {
          if(isReTargetingUrl(uri, urlParams)) {
              treatReTargetingAttr(urlParams);
          } else if (isBasicUrl(uri, urlParams)){
              treatBasicAttr(urlParams);
          }
        }
    }

    /**
     * The click is queued before the campaign is stored. A non-numeric aw throws while the
     * campaign is built, so nothing is sent or stored and only an error is logged.
     */
    public void treatReTargetingAttr(@NonNull Map<String, String> urlParams) {
        try {
            AttributionCampaign campaign = createRetargetingCampaign(urlParams);
            sendAttributionClick(campaign, true);
            createOrUpdateCampaign(campaign);
        } catch (NumberFormatException e) {
            EMMALog.e("Invalid attribution window");
        }
    }

    /**
     * ecid and aw must be read before the reserved keys are removed. The caller's map is changed
     * in place and becomes the campaign params; e.g. ecid=abc&aw=24&rt=true&utm=x gives hash
     * source abc, window 24 and params {utm=x}.
     */
    private AttributionCampaign createRetargetingCampaign(Map<String, String> urlParams) {
        AttributionCampaign newCampaign = new AttributionCampaign();
        newCampaign.setHashSource(urlParams.get("ecid"));
        newCampaign.setAttributionWindow(Integer.parseInt(urlParams.get("aw")));
        removeReservedUrlParams(urlParams);
        newCampaign.setParams(urlParams);

        return newCampaign;
    }

    /**
     * Uses entw as the hash source. Basic campaigns are only sent as a click and are never stored.
     */
    private AttributionCampaign createBasicCampaign(Map<String, String> urlParams) {
        AttributionCampaign newCampaign = new AttributionCampaign();
        newCampaign.setHashSource(urlParams.get("entw"));
        removeReservedUrlParams(urlParams);
        newCampaign.setParams(urlParams);

        return newCampaign;
    }

    public void treatBasicAttr(@NonNull Map<String, String> urlParams) {
        AttributionCampaign campaign = createBasicCampaign(urlParams);
        sendAttributionClick(campaign, false);
    }

    private void addNewCampaign(AttributionCampaign campaign) {
        // The created time is the start of the attribution window.
        campaign.setCreated(EMMADateUtils.getDefaultDate());
        synchronized (syncObject) {
            try {
                if (attributionCampaigns != null) {
                    attributionCampaigns.put(campaign.getHashSource(), campaign);
                }
                // An exception here is logged and swallowed, so the map may already hold the
                // campaign even if the save did not finish.
                dataController.saveAttributionCampaigns(campaign);
            } catch (Exception e) {
                EMMALog.e("Error saving new attribution campaign");
            }
        }
    }

    private void updateCampaign(AttributionCampaign newCampaign, AttributionCampaign currentCmp) {
        // Keeps the first click's created time, so a repeat click changes the window length but
        // not its start. For example, a first click at 10:00 with aw=24 and a second at 20:00 with
        // aw=48 give expiry at 10:00 two days after the first click.
        newCampaign.setCreated(currentCmp.getCreated());
        newCampaign.setUpdated(EMMADateUtils.getDefaultDate());

        synchronized (syncObject) {
            try {
                if (attributionCampaigns != null) {
                    attributionCampaigns.put(newCampaign.getHashSource(), newCampaign);
                }
                dataController.saveAttributionCampaigns(newCampaign);
            } catch (Exception e) {
                EMMALog.e("Error saving existent attribution campaign");
            }
        }
    }

    /**
     * A campaign is valid while now is strictly before created plus attributionWindow hours;
     * created 10:00 with aw=24 stays valid until just before 10:00 the next day. A null campaign
     * is never valid.
     */
    private boolean currentHasValidWindow(AttributionCampaign campaign) {
        if (campaign != null) {
            Date lastDate = EMMADateUtils.addHoursToDate(campaign.getCreated(), campaign.getAttributionWindow());
            return EMMADateUtils.getDefaultDate().before(lastDate);
        }
        return false;
    }

    /**
     * Adds the attribution campaigns associated if they are valid
     * @param transmitObject The object to be tracked sent
     */
    public void addAttributionCampaignIfNeeded(EMMATransmitObject transmitObject) {
        // This scan also deletes expired campaigns from storage, so calling it has side effects
        // even when nothing is attached.
        JsonArray jsonArray = getValidAttrCampaigns();
        if(jsonArray.size() > 0) {
            Map<String, Object> eventAttributes = new HashMap<>();

            // Existing attributes are copied into a new map so they are kept; any earlier
            // e_attribution_ecid value is replaced.
            if(transmitObject.getAttributtes() != null) {
                eventAttributes.putAll(transmitObject.getAttributtes());
            }

            eventAttributes.put("e_attribution_ecid", jsonArray);
            transmitObject.setAttributes(eventAttributes);
        }
    }

    /**
     *  Adds the attribution campaigns associated if they are valid
     * @param jsonObject The object to be tracked sent
     */
    public void addAttributionCampaignIfNeeded(Map<String, Object> jsonObject) {
        // Does the same for map-based payloads, finding event attributes under the server key for
        // EVENT_ATTRIBUTES. Any existing value there is cast to HashMap.
        org.json.JSONArray jsonArray = getValidAttrCampaignsLegacy();
        if(jsonArray.length() > 0) {
            Map mapEventAttributes = new HashMap<>();
            if (jsonObject.containsKey(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.EVENT_ATTRIBUTES))) {
                mapEventAttributes.putAll((HashMap) jsonObject.get(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.EVENT_ATTRIBUTES)));
            }
            mapEventAttributes.put("e_attribution_ecid", jsonArray);
            jsonObject.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.EVENT_ATTRIBUTES), mapEventAttributes);
        }
    }

    /**
     * @return All valid attribution campaigns associated as JSON
     */
    private JsonArray getValidAttrCampaigns() {
        // The whole scan holds the lock so that removals through the iterator and from storage
        // happen together. If an exception occurs partway, the error is logged and the campaigns
        // collected so far are returned.
        synchronized (syncObject) {
            JsonArray jsonValidCampaigns = new JsonArray();
            if (attributionCampaigns != null) {
                try {
                    Iterator<Map.Entry<String, AttributionCampaign>> iterator = attributionCampaigns.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, AttributionCampaign> campaignEntry = iterator.next();
                        AttributionCampaign campaign = campaignEntry.getValue();
                        if (campaign != null) {
                            if (currentHasValidWindow(campaign)) {
                                jsonValidCampaigns.add(campaign.toJson());
                            } else {
                                dataController.removeAttributionCampaign(campaign.getHashSource());
                                iterator.remove();
                            }
                        }
                    }
                } catch (Exception e) {
                    EMMALog.e("Error getting attribution campaign json");
                }
            }
            return jsonValidCampaigns;
        }
    }
    /**
     * Builds the same list as an org.json array from toJsonLegacy and prunes expired entries in
     * the same way.
     */
    private JSONArray getValidAttrCampaignsLegacy() {
        synchronized (syncObject) {
            JSONArray jsonValidCampaigns = new JSONArray();
            if (attributionCampaigns != null) {
                try {
                    Iterator<Map.Entry<String, AttributionCampaign>> iterator = attributionCampaigns.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, AttributionCampaign> campaignEntry = iterator.next();
                        AttributionCampaign campaign = campaignEntry.getValue();
                        if (campaign != null) {
                            if (currentHasValidWindow(campaign)) {
                                jsonValidCampaigns.put(campaign.toJsonLegacy());
                            } else {
                                dataController.removeAttributionCampaign(campaign.getHashSource());
                                iterator.remove();
                            }
                        }
                    }
                } catch (Exception e) {
                    EMMALog.e("Error getting attribution campaign json");
                }
            }
            return jsonValidCampaigns;
        }
    }

    private void sendAttributionClick(AttributionCampaign campaign, boolean retargeting) {
        // Builds an emma_auto_event holding the click type and ecid, plus the window only for
        // retargeting. It is queued with the current user and device instead of being sent at
        // once.
        Map<String, Object> attrClickAttributes = new HashMap<>();
        String eventType = retargeting ? "e_click_engagement" : "e_click_basic";

        attrClickAttributes.put("e_attribution_type", eventType);
        attrClickAttributes.put("e_ecid", campaign.getHashSource());
        if(retargeting) {
            attrClickAttributes.put("e_attrw", campaign.getAttributionWindow());
        }
        Map<String, String> params =  campaign.getParams();
        // Missing params are sent as an empty JSON object.
        if(params == null) {
            params = new HashMap<>();
        }

        attrClickAttributes.put("e_params", new Gson().toJsonTree(params));

        EMMAEventRequest attributionEvent = new EMMAEventRequest("emma_auto_event");
        attributionEvent.setAttributes(attrClickAttributes);

        EMMAInternalEventRequest internalEventRequest = new EMMAInternalEventRequest(getMainController().getUserController().getUser(),
                getMainController().getDevice(), attributionEvent);

        getMainController().getOperationsQueue().addObjectToQueue(internalEventRequest);
    }

    public boolean isValidPowlink(Uri uri) {
        // The match is substring containment, so a host such as app.powlink.io matches powlink.io.
        String currentDomain = uri.getHost();

        for(String domain : defaultPowlinkDomains) {
            if(currentDomain.contains(domain)) {
                return true;
            }
        }

        // Extra domains come from the app configuration; when that list is null or empty, only the
        // defaults apply.
        String[] validDomains = EMMAConfig.getInstance(getMainController().getApplicationContext()).getPowlinkDomains();
        if(validDomains != null && validDomains.length > 0) {
            for (String domain : validDomains) {
                if (currentDomain.contains(domain)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isReTargetingUrl(Uri uri, Map<String, String> params) {

        if(!isReTargeting(params)) {
            return false;
        }

        // Links that are not web addresses, such as a custom scheme, are accepted without a domain
        // check.
        if(EMMAUrlUtils.isWebAddress(uri.toString())) {
            return isValidPowlink(uri);
        }

        return true;
    }

    public boolean isBasicUrl(Uri uri, Map<String, String> params) {

        // The domain check runs before the entw check, so a web link off the powlink domains is
        // rejected even if it carries entw.
        if(EMMAUrlUtils.isWebAddress(uri.toString())
                && !isValidPowlink(uri)) {
            return false;
        }

        if(!params.containsKey("entw")) {
            return false;
        }

        return true;
    }

    private boolean isReTargeting(Map<String, String> params) {
        // rt must equal exactly "true", case-sensitive.
        return !params.isEmpty()
                && params.containsKey("ecid")
                && params.containsKey("aw")
                && params.containsKey("rt")
                && params.get("rt").equals("true");
    }

    private void createOrUpdateCampaign(AttributionCampaign newCampaign) {
        // This read is outside syncObject. A campaign that is already stored under the same ecid
        // is replaced through updateCampaign rather than added.
        AttributionCampaign currentCmp = attributionCampaigns.get(newCampaign.getHashSource());
        if (currentCmp != null) {
            updateCampaign(newCampaign, currentCmp);
        } else {
            addNewCampaign(newCampaign);
        }
    }

    private void removeReservedUrlParams(Map<String, String> urlParams) {
        // Changes the caller's map in place.
        for(String param : reservedUrlParams) {
            if(urlParams.containsKey(param)) {
                urlParams.remove(param);
            }
        }
    }

    /**
     * Returns the valid campaign with the latest getDate(), or null if there is none. Expired
     * entries are pruned during the scan, and on a tie the first one iterated is kept.
     */
    private AttributionCampaign getLastRetargetingCampaign() {
        AttributionCampaign lastCampaign = null;

        synchronized (syncObject) {

            if (attributionCampaigns != null) {
                try {
                    Iterator<Map.Entry<String, AttributionCampaign>> iterator = attributionCampaigns.entrySet().iterator();

                    while (iterator.hasNext()) {
                        AttributionCampaign entry = iterator.next().getValue();

                        if (entry != null) {

                            if (currentHasValidWindow(entry)) {
                                if (lastCampaign == null) {
                                    lastCampaign = entry;
                                    continue;
                                }

                                Date lastCmpDate = lastCampaign.getDate();
                                Date entryCmpDate = entry.getDate();

                                if(entryCmpDate.after(lastCmpDate)) {
                                    lastCampaign = entry;
                                }

                            } else {
                                dataController.removeAttributionCampaign(entry.getHashSource());
                                iterator.remove();
                            }
                        }
                    }
                } catch (Exception e) {
                    EMMALog.e("Error getting attribution campaign json");
                }
            }
        }
        return lastCampaign;
    }

    public String getLastRetargetingClickKey() {
        try {
            AttributionCampaign campaign = getLastRetargetingCampaign();
            if(campaign == null) {
                return "";
            }

            // The key has the form hash:timestamp:window, e.g. abc:<timestamp>:24.
            return String.format("%s:%s:%d", campaign.getHashSource(), String.valueOf(EMMADateUtils.utcDateToTimestamp(campaign.getDate())), campaign.getAttributionWindow());
        } catch (Exception e) {
            EMMALog.e("Error getting last click key", e);
        }

        // An empty string means no valid campaign was found or an error occurred.
        return "";
    }
}
