// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model;

import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.model.internal.EMMARuleResponse;

/**
 * A strip campaign: a one-line message in given colours, shown for some milliseconds.
 */
public class EMMAStripCampaign extends EMMACampaign {
    private String message;
    private String backgroundColor;
    private String textColor;
    private int shownTime;

    public EMMAStripCampaign() {
        super(Type.STRIP);
    }

    public String getMessage() {
        return message;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getShownTime() {
        return shownTime;
    }

    public static EMMAStripCampaign fromResponse(EMMAInAppResponse response) {
        EMMAStripCampaign campaign = new EMMAStripCampaign();
        campaign.setCampaignID(Integer.valueOf(response.id));
        campaign.setCampaignUrl(response.url);
        campaign.setCanClose(response.canClose == 1);
        campaign.setTimes(response.times);
        campaign.setParams(response.params);
        campaign.message = response.message;
        campaign.backgroundColor = response.backgroundColor;
        campaign.textColor = response.textColor;
        campaign.shownTime = response.shownTime;
        return campaign;
    }

    public static EMMAStripCampaign fromRuleResponse(EMMARuleResponse response) {
        EMMAStripCampaign campaign = new EMMAStripCampaign();
        campaign.setCampaignID(response.id);
        campaign.setCampaignUrl(response.url);
        campaign.setCanClose(response.canClose == 1);
        campaign.setTimes(response.times);
        campaign.setParams(response.params);
        campaign.message = response.message;
        campaign.backgroundColor = response.backgroundColor;
        campaign.textColor = response.textColor;
        campaign.shownTime = response.shownTime;
        return campaign;
    }
}
