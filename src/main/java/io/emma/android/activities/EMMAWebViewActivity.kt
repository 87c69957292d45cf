/*
 * Shows a campaign URL full screen in an EMMAWebView, with a close button that is visible only
 * when the can_close extra allows it. The makeIntent methods pack the campaign, click mode and
 * close flag as extras. onCreate reads them into fields that the inner WebViewClient, the close
 * button and back handling all consult. For StartView campaigns it sends an impression and
 * notifies shown listeners; closing with the button or back notifies close listeners and sends a
 * dismissed click. Navigation reported by the client ends the activity with a fade.
 */
package io.emma.android.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import io.emma.android.R
import io.emma.android.messaging.EMMAWebView
import io.emma.android.model.EMMACampaign
import io.emma.android.model.EMMACampaign.Type
import io.emma.android.model.EMMAClickMode
import io.emma.android.model.EMMAStartViewCampaign
import io.emma.android.net.EMMAWebViewClient
import io.emma.android.utils.EMMALog
import io.emma.android.utils.EMMAUtils

class EMMAWebViewActivity : CommunicationActivity() {

    /**
     * Passed as the communication id in every impression and click event this activity sends.
     */
    private val COMMUNICATION_ID = 2

    /**
     * Stays false when the intent has no extras; when extras exist, it defaults to true if
     * can_close is absent.
     */
    private var canClose = false
    private var clickMode: EMMAClickMode? = null
    private var campaign: EMMACampaign? = null

    companion object {
        /**
         * Creates the intent used to open this activity to show a campaign
         * @param context current context
         * @param campaign a campaign type
         * @param canClose if true, will allow user to close the web view if he presses the back button
         * @return intent to open EMMAWebViewActivity to be used in activities startActivity
         */
        @JvmStatic
        fun makeIntent(context: Context, campaign: EMMACampaign, canClose: Boolean) =
            Intent(context, EMMAWebViewActivity::class.java).apply {
                putExtra("campaign", campaign)
                putExtra("can_close", canClose)
            }

        /**
         * Creates the intent used to open a StartView campaign
         * @param context current context
         * @param campaign a campaign type, StartView campaign with click prop
         * @return intent to open this activity to be used in activities startActivity
         */
        @JvmStatic
        fun makeIntent(context: Context, campaign: EMMAStartViewCampaign) =
            Intent(context, EMMAWebViewActivity::class.java).apply {
                putExtra("campaign", campaign)
                // canClose must be set on the StartView campaign, because !! throws for null.
                putExtra("can_close", campaign.canClose!!)
                putExtra("click_mode", campaign.clickMode)
            }
    }

    /**
     * Web view client that closes the activity after navigation and reports click events
     */
    inner class WebViewClient(context: Context) : EMMAWebViewClient(context, clickMode) {
        /**
         * Opening a deep link or the browser leaves the web view, so both end the activity.
         */
        override fun onDeepLinkExecuted() {
            closeWebView()
        }

        override fun onOpenInBrowser() {
            closeWebView()
        }

        override fun onClickEvent() {
            sendClick()
        }

        override fun onDismissedClickEvent() {
            // Dismissed clicks reported by the client are tracked only for StartView and AdBall
            // campaigns; other types ignore them.
            if (campaign?.type == Type.STARTVIEW || campaign?.type == Type.ADBALL) {
                sendDismissedClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any WebView exists in the process, because setDataDirectorySuffix cannot
        // be applied once a WebView is created; the layout inflated next creates one.
        addWebViewDataDirectory()
        setContentView(R.layout.emma_activity_webview)
        val webView = findViewById<EMMAWebView>(R.id.emma_main_webview)!!
        val extras = intent.extras
        if (extras != null) {
            campaign = extras.get("campaign") as EMMACampaign?
            clickMode = extras.get("click_mode") as EMMAClickMode?
            canClose = intent.getBooleanExtra("can_close", true)
        }
        val closeButton = findViewById<ImageButton>(R.id.close_button)!!
        ViewCompat.setElevation(closeButton, EMMAUtils.convertDpToPx(this, 3f))
        closeButton.visibility = if (canClose) View.VISIBLE else View.INVISIBLE

        // With no campaign extra, nothing is loaded and the close button gets no listener.
        campaign?.let { campaign ->
            val launchUrl = campaign.campaignUrl
            if (campaign.type == Type.STARTVIEW) {
                EMMALog.d("Processing StartView campaign with id: ${campaign.campaignID}")
                treatStartView(webView, campaign)
            }
            // The client reads clickMode when it is constructed, so it has to be created after the
            // extras are parsed above.
            webView.setClient(WebViewClient(this))
            closeButton.setOnClickListener {
                // Only StartView campaigns report closing; other types just finish.
                if (campaign.type == Type.STARTVIEW) {
                    invokeCloseListener(campaign)
                    sendDismissedClick(COMMUNICATION_ID, campaign.campaignID.toString())
                }
                closeWebView()
            }
            webView.update(launchUrl, true)
            EMMALog.d("Showing WebView with url: $launchUrl")
        }
    }

    private fun treatStartView(webView: EMMAWebView, campaign: EMMACampaign) {
        // Taps in the page count as clicks only when the click mode is TAP; otherwise no tap
        // listener is set.
        clickMode?.takeIf {
            it.type == EMMAClickMode.Type.TAP
        }?.apply {
            webView.setInteractionClick(object : EMMAWebView.WebViewInteraction {
                override fun onClick() {
                    sendClick(COMMUNICATION_ID, campaign.campaignID.toString())
                }
            })
        }
        // The impression and the shown callbacks fire on every StartView display, whatever the
        // click mode.
        sendImpression(COMMUNICATION_ID, campaign.campaignID.toString())
        invokeShownListeners(campaign)
    }

    private fun addWebViewDataDirectory() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = EMMAUtils.getProcessName(this)
                // Only a secondary process, whose name differs from the package name, gets a
                // suffix, so the main process keeps the default WebView data directory.
                if (processName != null && applicationContext.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            EMMALog.e("Error adding multiprocess webview data directory")
        }
    }

    override fun onBackPressed() {
        // Back is swallowed when closing is not allowed, so the activity stays on screen.
        if (!canClose) {
            return
        }
        campaign?.let {
            if (it.type == EMMACampaign.Type.STARTVIEW) {
                invokeCloseListener(it)
                sendDismissedClick()
            }
        }
        super.onBackPressed()
    }

    fun closeWebView() {
        // API 34 and up uses overrideActivityTransition and older versions use
        // overridePendingTransition; both fade the activity out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        finish()
    }

    fun sendDismissedClick() {
        campaign?.let {
            sendDismissedClick(COMMUNICATION_ID, it.campaignID.toString())
        }
    }

    fun sendClick() {
        campaign?.let {
            sendClick(COMMUNICATION_ID, it.campaignID.toString())
        }
    }
}
