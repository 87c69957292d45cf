/*
 * Turns a rule response from the server into a typed rule that holds one in-app campaign. The
 * static factory reads the response type, lets the matching campaign class build its campaign from
 * the same response, and wraps it in an EMMARule with the matching type argument.
 */
package io.emma.android.model.internal;

import io.emma.android.model.EMMAAdBallCampaign;
import io.emma.android.model.EMMABannerCampaign;
import io.emma.android.model.EMMACampaign;
import io.emma.android.model.EMMAStartViewCampaign;
import io.emma.android.model.EMMAStripCampaign;

public class EMMARule<T extends EMMACampaign> {

    private T campaign;

    public void setCampaign(T campaign) {
        this.campaign = campaign;
    }

    public T getCampaign() {
        return campaign;
    }

    /**
     * The return type is raw because each branch yields a different type argument. A null type
     * gives null rather than an error. The switch compares exact, case-sensitive strings, so any
     * other value, such as "Banner", ends in UnsupportedOperationException, and callers must
     * handle both outcomes.
     */
    @SuppressWarnings("rawtypes")
    public static EMMARule createFromResponse(EMMARuleResponse response) {

        if (response.type == null)
            return null;

        switch (response.type) {
            case "startview":
                EMMAStartViewCampaign startViewCampaign = EMMAStartViewCampaign.fromRuleResponse(response);
                EMMARule<EMMAStartViewCampaign> startViewRule = new EMMARule<>();
                startViewRule.setCampaign(startViewCampaign);
                return startViewRule;
            case "adball":
                EMMAAdBallCampaign adBallCampaign = EMMAAdBallCampaign.fromRuleResponse(response);
                EMMARule<EMMAAdBallCampaign> adBallRule = new EMMARule<>();
                adBallRule.setCampaign(adBallCampaign);
                return adBallRule;
            case "banner":
                EMMABannerCampaign bannerCampaign = EMMABannerCampaign.fromRuleResponse(response);
                EMMARule<EMMABannerCampaign> bannerRule = new EMMARule<>();
                bannerRule.setCampaign(bannerCampaign);
                return bannerRule;
            case "strip":
                EMMAStripCampaign stripCampaign = EMMAStripCampaign.fromRuleResponse(response);
                EMMARule<EMMAStripCampaign> stripRule = new EMMARule<>();
                stripRule.setCampaign(stripCampaign);
                return stripRule;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
