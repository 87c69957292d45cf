package io.emma.android.model.internal;

import io.emma.android.model.EMMAAdBallCampaign;
import io.emma.android.model.EMMABannerCampaign;
import io.emma.android.model.EMMACampaign;
import io.emma.android.model.EMMAStartViewCampaign;
import io.emma.android.model.EMMAStripCampaign;

/**
 * Wraps a single campaign, with the concrete campaign class chosen by the rule response type.
 */
public class EMMARule<T extends EMMACampaign> {

    private T campaign;

    public void setCampaign(T campaign) {
        this.campaign = campaign;
    }

    public T getCampaign() {
        return campaign;
    }

    @SuppressWarnings("rawtypes")
    public static EMMARule createFromResponse(EMMARuleResponse response) {

        // Switching on a null String would throw NullPointerException, so a missing type returns
        // null. An unknown type throws UnsupportedOperationException instead.
        if (response.type == null)
            return null;

        switch (response.type) {
            case "startview":
                EMMAStartViewCampaign startViewCampaign = EMMAStartViewCampaign.fromRuleResponse(response);
                EMMARule<EMMAStartViewCampaign> rule = new EMMARule<>();
                rule.setCampaign(startViewCampaign);
                return rule;
            case "adball":
                EMMAAdBallCampaign adBallCampaign = EMMAAdBallCampaign.fromRuleResponse(response);
                EMMARule<EMMAAdBallCampaign> rule2 = new EMMARule<>();
                rule2.setCampaign(adBallCampaign);
                return rule2;
            case "banner":
                EMMABannerCampaign bannerCampaign = EMMABannerCampaign.fromRuleResponse(response);
                EMMARule<EMMABannerCampaign> rule3 = new EMMARule<>();
                rule3.setCampaign(bannerCampaign);
                return rule3;
            case "strip":
                EMMAStripCampaign stripCampaign = EMMAStripCampaign.fromRuleResponse(response);
                EMMARule<EMMAStripCampaign> rule4 = new EMMARule<>();
                rule4.setCampaign(stripCampaign);
                return rule4;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
