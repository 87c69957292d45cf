/*
 * Models a start view campaign with a click mode, built from either a rule response or an in-app
 * response. Both factories copy the URL, ID, close flag, times limit and params. Both fall back to
 * the default click mode when none is given.
 */
package io.emma.android.model;

import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.model.internal.EMMARuleResponse;

public class EMMAStartViewCampaign extends EMMACampaign {

    /**
     * Public, so it can be set without the setter; the factories replace a null click mode from
     * the response with EMMAClickMode.getDefault.
     */
    public EMMAClickMode clickMode;

    public EMMAStartViewCampaign() {
        super(Type.STARTVIEW);
    }

    public EMMAClickMode getClickMode() {
        return clickMode;
    }

    public void setClickMode(EMMAClickMode clickMode) {
        this.clickMode = clickMode;
    }

    public static EMMAStartViewCampaign fromRuleResponse(EMMARuleResponse response) {
        EMMAStartViewCampaign startViewCampaign = new EMMAStartViewCampaign();
        startViewCampaign.setCampaignUrl(response.url);
        startViewCampaign.setCampaignID(response.id);
        // Only a canClose of 1 allows closing.
        startViewCampaign.setCanClose(response.canClose == 1);
        startViewCampaign.setTimes(response.times);
        startViewCampaign.setParams(response.params);

        EMMAClickMode clickMode = response.clickMode;
        startViewCampaign.setClickMode(clickMode == null ? EMMAClickMode.getDefault() : clickMode);

        return startViewCampaign;
    }

    public static EMMAStartViewCampaign fromResponse(EMMAInAppResponse response) {
        EMMAStartViewCampaign startViewCampaign = new EMMAStartViewCampaign();
        startViewCampaign.setCampaignUrl(response.url);
        // The in-app response ID goes through Integer.valueOf, while the rule response ID is set
        // directly.
        startViewCampaign.setCampaignID(Integer.valueOf(response.id));
        startViewCampaign.setCanClose(response.canClose == 1);
        startViewCampaign.setTimes(response.times);
        startViewCampaign.setParams(response.params);

        EMMAClickMode clickMode = response.clickMode;
        startViewCampaign.setClickMode(clickMode == null ? EMMAClickMode.getDefault() : clickMode);

        return startViewCampaign;
    }
}
