/*
 * Shows campaign ad balls with at most one view at a time. treatAdBallResponse admits a campaign
 * only if both its campaign URL and its image URL are on the security whitelist and its checkTimes
 * test passes, and then hands it to the main controller. The synchronized show and closeAdBall
 * methods share the adBall field: show always closes the previous view and builds a new one only
 * on a valid current activity.
 */
package io.emma.android.controllers

import io.emma.android.messaging.EMMAAdBallView
import io.emma.android.model.EMMAAdBallCampaign
import io.emma.android.utils.EMMALog
import io.emma.android.utils.EMMAUtils

class EMMAAdBallController(emmaController: EMMAController?) : EMMABaseController(emmaController) {

    private var adBall: EMMAAdBallView? = null

    @Synchronized
    fun show(adBallCampaign: EMMAAdBallCampaign) {
        // The old ball is closed even when the new one is then refused for an invalid activity.
        closeAdBall()
        if (!EMMAUtils.isValidActivityAtRuntime(mainController.currentActivity)) {
            EMMALog.d("The adball will not be shown in a null context or in activity finished or destroyed")
            return
        }
        adBall = EMMAAdBallView(mainController, adBallCampaign)
        adBall!!.show()
    }

    @Synchronized
    fun closeAdBall() {
        if (adBall != null) {
            adBall!!.close()
        }
        adBall = null
    }

    fun treatAdBallResponse(adBallCampaign: EMMAAdBallCampaign) {
        // Checking adball URL and image URL is whitelisted
        if (!EMMASecurityController.getInstance().urlInWhitelist(adBallCampaign.campaignUrl)) {
            EMMALog.d("URL of adBall is not whitelisted: " + adBallCampaign.campaignUrl)
            return
        }
        if (!EMMASecurityController.getInstance().urlInWhitelist(adBallCampaign.imageURL)) {
            EMMALog.d("URL of adBall image is not whitelisted: " + adBallCampaign.imageURL)
            return
        }
        if (adBallCampaign.checkTimes(this.mainController.applicationContext, true)) {
            mainController.showCampaign(adBallCampaign)
        }
    }

    companion object {

        /**
         * Horizontal values (0, 1) and vertical values (0 to 2) overlap, so each set is meant for
         * its own axis.
         */
        const val SCREEN_LOCATION_LEFT = 0

        const val SCREEN_LOCATION_RIGHT = 1

        const val SCREEN_LOCATION_TOP = 0

        const val SCREEN_LOCATION_CENTER = 1

        const val SCREEN_LOCATION_BOTTOM = 2
    }
}
