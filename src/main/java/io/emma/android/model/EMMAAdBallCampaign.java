/*
 * Models an ad ball campaign: an image link at a horizontal and vertical location with a click
 * mode, built from either a rule response or an in-app response. The number of times it has been
 * shown is kept on the device as a string under a per-campaign key. A new EMMADataController reads
 * and writes that value on each call. checkTimes compares the count with the campaign's times
 * limit and can raise the count in the same call.
 */
package io.emma.android.model;

import android.content.Context;

import io.emma.android.controllers.EMMADataController;
import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.model.internal.EMMARuleResponse;
import io.emma.android.utils.EMMALog;

public class EMMAAdBallCampaign extends EMMACampaign {

    private String imageURL;

    /**
     * Holds only the prefix until setCampaignID appends the ID; the shown count is read and
     * written under this key.
     */
    private String keyStored;
    private int horizontalLocation;
    private int verticalLocation;
    private EMMAClickMode clickMode;

    /**
     * Defaults are closable and times 0, which checkTimes treats as no limit; the factories
     * overwrite both.
     */
    public EMMAAdBallCampaign() {
        super(Type.ADBALL);
        keyStored = "EMMA_adball_";
        super.setCanClose(true);
        super.setTimes(0);
    }

    public void setCampaignID(Integer campaignID) {
        super.setCampaignID(campaignID);
        setKeyStored(campaignID);
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    /**
     * Appends to the current key rather than replacing it, e.g. ID 42 turns "EMMA_adball_" into
     * "EMMA_adball_42".
     */
    public void setKeyStored(Integer campaignID) {
        keyStored += campaignID;
    }

    /**
     * A campaign never shown has no stored value, so the "0" default gives 0.
     */
    public Integer getTimesShowed(Context context) {
        return Integer.parseInt(new EMMADataController(context).getStringValueFromKey(keyStored, "0"));
    }

    public void setTimesShowed(Context context, Integer timesShowed) {
        new EMMADataController(context).applyStringValueToKey(keyStored, timesShowed.toString());
    }

    /**
     * Reads, adds one and writes back, then returns the new count, e.g. a stored 2 becomes 3.
     */
    public Integer incTimesShowed(Context context) {
        Integer timesShowed = getTimesShowed(context) + 1;

        setTimesShowed(context, timesShowed);

        return timesShowed;
    }

    /**
     * Example with times 3: a stored count of 3 returns false and leaves the count as it is; a
     * count of 1 returns true and, if increment is set, stores 2. With times 0 it returns true
     * whatever the count.
     */
    public boolean checkTimes(Context context, boolean increment) {
        Integer timesToBeShown = getTimes();
        Integer timesShowed = getTimesShowed(context);

        if (timesToBeShown != 0 && timesShowed >= timesToBeShown) {
            EMMALog.d("AdBall " + getCampaignID() + " reached max times to be shown: " + timesShowed);
            return false;
        } else if (increment) {
            timesShowed = incTimesShowed(context);
            EMMALog.d("AdBall " + getCampaignID() + " shown " + timesShowed + " times.");
        }

        return true;
    }

    public int getHorizontalLocation() {
        return horizontalLocation;
    }

    public void setHorizontalLocation(int horizontalLocation) {
        this.horizontalLocation = horizontalLocation;
    }

    public int getVerticalLocation() {
        return verticalLocation;
    }

    public void setVerticalLocation(int verticalLocation) {
        this.verticalLocation = verticalLocation;
    }

    public EMMAClickMode getClickMode() {
        return clickMode;
    }

    public void setClickMode(EMMAClickMode clickMode) {
        this.clickMode = clickMode;
    }

    public static EMMAAdBallCampaign fromRuleResponse(EMMARuleResponse response) {
        EMMAAdBallCampaign campaign = new EMMAAdBallCampaign();
        campaign.setCampaignID(response.id);
        campaign.setCampaignUrl(response.url);
        campaign.setImageURL(response.imageUrl);
        // Only a canClose value of 1 allows closing; any other value gives false.
        campaign.setCanClose(response.canClose == 1);
        campaign.setTimes(response.times);
        campaign.setHorizontalLocation(response.horizontalLocation);
        campaign.setVerticalLocation(response.verticalLocation);
        campaign.setParams(response.params);

        EMMAClickMode clickMode = response.clickMode;
        // A missing click mode falls back to EMMAClickMode.getDefault.
        campaign.setClickMode(clickMode == null ? EMMAClickMode.getDefault() : clickMode);

        return campaign;
    }

    public static EMMAAdBallCampaign fromResponse(EMMAInAppResponse response) {
        EMMAAdBallCampaign campaign = new EMMAAdBallCampaign();
        campaign.setCampaignID(Integer.valueOf(response.id));
        campaign.setCanClose(response.canClose == 1);
        campaign.setTimes(response.times);
        campaign.setCampaignUrl(response.url);
        campaign.setImageURL(response.imageUrL);
        campaign.setHorizontalLocation(response.horizontalLocation);
        campaign.setVerticalLocation(response.verticalLocation);
        campaign.setParams(response.params);

        EMMAClickMode clickMode = response.clickMode;
        campaign.setClickMode(clickMode == null ? EMMAClickMode.getDefault() : clickMode);

        return campaign;
    }
}
