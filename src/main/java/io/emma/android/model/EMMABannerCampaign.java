/*
 * Models a banner campaign: an image, a display time, a flag for showing on web views and a
 * position, built from either a rule response or an in-app response. Its shown count is stored as
 * a string under a per-campaign key, through a new EMMADataController on each call. checkTimes
 * compares that count with the banner maximum held in times.
 */
package io.emma.android.model;

import android.content.Context;

import io.emma.android.controllers.EMMADataController;
import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.model.internal.EMMARuleResponse;
import io.emma.android.utils.EMMALog;

public class EMMABannerCampaign extends EMMACampaign {

    private String imageURL;
    private Integer bannerTime;
    private Integer showOn;
    private Integer position;

    private String keyStored;

    /**
     * With these defaults, showOn 0 makes showOnWebview true, position 1 makes showOnTop false,
     * and bannerTime starts at 0. times stays null until a factory sets it.
     */
    public EMMABannerCampaign() {
        super(Type.BANNER);
        this.keyStored = "EMMA_banner_";
        showOn = 0;
        position = 1;
        bannerTime = 0;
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

    public void setBannerTime(Integer bannerTime) {
        this.bannerTime = bannerTime;
    }

    public Integer getBannerTime() {
        return bannerTime;
    }

    public void setShowOn(Integer showOn) {
        this.showOn = showOn;
    }

    /**
     * True for any showOn of 0 or less, false for any positive value.
     */
    public Boolean showOnWebview() {
        return (showOn > 0) ? false : true;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * True for a position of 0 or less, so the default of 1 gives false.
     */
    public Boolean showOnTop() {
        return (position > 0) ? false : true;
    }

    /**
     * Appends the ID, e.g. ID 7 gives the key "EMMA_banner_7".
     */
    public void setKeyStored(Integer campaignID) {
        keyStored += campaignID;
    }

    public Integer getTimesShowed(Context context) {
        return Integer.parseInt(new EMMADataController(context).getStringValueFromKey(keyStored, "0"));
    }

    public void setTimesShowed(Context context, Integer timesShowed) {
        EMMADataController dataController = new EMMADataController(context);
        dataController.applyStringValueToKey(keyStored, timesShowed.toString());
    }

    public Integer incTimesShowed(Context context) {
        Integer timesShowed = getTimesShowed(context) + 1;

        setTimesShowed(context, timesShowed);

        return timesShowed;
    }

    /**
     * times 0 means no limit. Example with times 2: a stored count of 2 returns false; a count of
     * 0 returns true and, with increment, stores 1.
     */
    public boolean checkTimes(Context context, boolean increment) {
        Integer timesToBeShown = getTimes();
        Integer timesShowed = getTimesShowed(context);

        if (timesToBeShown != 0 && timesShowed >= timesToBeShown) {
            EMMALog.d("Banner " + getCampaignID() + " reached max times to be shown: " + timesShowed);
            return false;
        } else if (increment) {
            timesShowed = incTimesShowed(context);
            EMMALog.d("Banner " + getCampaignID() + " shown " + timesShowed + " times.");
        }

        return true;
    }

    public static EMMABannerCampaign fromRuleResponse(EMMARuleResponse response) {
        EMMABannerCampaign campaign = new EMMABannerCampaign();
        campaign.setCampaignID(response.id);
        campaign.setCampaignUrl(response.url);
        campaign.setCanClose(response.canClose == 1);
        // For banners the times limit comes from emma_banner_max.
        campaign.setTimes(response.emma_banner_max);
        campaign.setImageURL(response.emma_url_banner_sp);
        campaign.setBannerTime(response.emma_banner_time);
        campaign.setShowOn(response.emma_show_on);
        campaign.setPosition(response.emma_position);
        campaign.setParams(response.params);

        return campaign;
    }

    /**
     * canClose is not set here, so getCanClose reports false for banners built this way.
     */
    public static EMMABannerCampaign fromResponse(EMMAInAppResponse response) {
        EMMABannerCampaign campaign  = new EMMABannerCampaign();
        campaign.setCampaignID(Integer.valueOf(response.id));
        campaign.setCampaignUrl(response.url);
        campaign.setImageURL(response.bannerUrl);
        campaign.setBannerTime(response.bannerTime);
        campaign.setPosition(response.position);
        campaign.setShowOn(response.showOn);
        campaign.setTimes(response.bannerMax);
        campaign.setParams(response.params);

        return campaign;
    }
}
