/*
 * Shows a banner campaign on the current activity, one at a time, closing any previous banner
 * before building a new view. Params set by the app are used only when they allow the current
 * activity's class; otherwise defaults are built. Incoming banner responses go to the main
 * controller only if the campaign URL, and the image URL when one is present, pass the whitelist.
 */
package io.emma.android.controllers;

import io.emma.android.messaging.EMMABannerView;
import io.emma.android.model.EMMABannerCampaign;
import io.emma.android.model.EMMABannerParams;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUtils;

public class EMMABannerController extends EMMABaseController {

    private EMMABannerView bannerView;
    private EMMABannerParams params;

    public EMMABannerController(EMMAController mainController) {
        super(mainController);
    }

    /**
     * Show the banner in the current activity
     */
    public synchronized void showBanner(final EMMABannerCampaign banner) {

        // The early return comes before closeBanner, so a banner rejected here leaves any current
        // banner on screen.
        if (!banner.checkTimes(getMainController().getApplicationContext(), true)) {
            return;
        }

        // Closing happens before the activity check, so an invalid activity leaves no banner
        // showing at all.
        closeBanner();
        if (!EMMAUtils.isValidActivityAtRuntime(getMainController().getCurrentActivity())) {
            EMMALog.d("The banner will not be shown in a null context or in activity finished or destroyed");
        } else {
            EMMABannerParams params;
            // Stored params last across calls until setBannerParams replaces them.
            if(this.params != null && validParametersForCurrentActivity()) {
                params = this.params;
            } else {
                params = new EMMABannerParams.Builder().build();
            }

            this.bannerView = new EMMABannerView(getMainController().getCurrentActivity(), getMainController(), banner, params);

            this.bannerView.show();
        }
    }

    public void setBannerParams(EMMABannerParams params) {
        this.params = params;
    }

    public void treatBannerResponse(EMMABannerCampaign response) {
        if (!EMMASecurityController.getInstance().urlInWhitelist(response.getCampaignUrl())) {
            EMMALog.d("URL of banner is not whitelisted: " + response.getCampaignUrl());
        } else if (response.getImageURL() != null && !EMMASecurityController.getInstance().urlInWhitelist(response.getImageURL())) {
            EMMALog.d("URL of image banner for smartphone is not whitelisted: " + response.getImageURL());
        } else {
            getMainController().showCampaign(response);
        }
    }

    private boolean validParametersForCurrentActivity() {
        // An empty limitedTo list allows every activity; otherwise the activity's exact class must
        // be in it.
        return params.getLimitedTo().isEmpty() || params.getLimitedTo().contains(getMainController().getCurrentActivity().getClass());
    }

    /**
     * Close the banner
     */
    public synchronized void closeBanner() {
        // Synchronized like showBanner, so swapping bannerView cannot interleave with showing a
        // new banner.
        if (bannerView != null) {
            bannerView.closeBanner();
            bannerView = null;
        }
    }
}
