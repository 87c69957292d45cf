package io.emma.android.activities

import android.app.Activity
import io.emma.android.EMMA
import io.emma.android.model.EMMACampaign
import io.emma.android.model.EMMAEventRequest

/**
 * Base class for all activities used to display UI elements on screen.
 * It creates:
 * - impressions events for a campaign
 * - click events when the user interacts with the campaign
 * - close event for channels which can be dismissed
 * - notifies registered listeners
 */
open class CommunicationActivity : Activity() {

    companion object {
        @JvmStatic
        private fun sendInAppAutoEvent(
            type: String,
            communicationId: Int,
            campaignId: String,
            additionalAttributes: Map<String, Any> = HashMap()
        ) {
            val attributes = mutableMapOf<String, Any>().apply {
                put("e_inapp_type", type)
                // Sent as a string, for example 2 becomes "2".
                put("e_inapp_communication_id", communicationId.toString())
                put("e_inapp_campaign_id", campaignId)
            }
            // Every auto event has the same name; e_inapp_type tells clicks, dismissed clicks and
            // impressions apart.
            val eventRequest = EMMAEventRequest("emma_auto_event")
            // Extra attributes are added after the three base ones, so a caller key with the same
            // name, such as e_inapp_type, replaces the base value.
            attributes.putAll(additionalAttributes)
            eventRequest.setAttributes(attributes)
            EMMA.getInstance().trackEvent(eventRequest)
        }

        /**
         * Send click event from channel
         * @param communicationId channel value
         * @param campaignId campaign identifier
         */
        @JvmStatic
        fun sendClick(communicationId: Int, campaignId: String) {
            sendInAppAutoEvent("e_click", communicationId, campaignId)
        }

        /**
         * Send custom click event from a dismissible channel when X is clicked
         * @param communicationId channel value
         * @param campaignId campaign identifier
         */
        @JvmStatic
        fun sendDismissedClick(communicationId: Int, campaignId: String) {
            // A dismissal is reported as an e_click that also carries e_inapp_dismissed = true,
            // not as its own event type.
            val attributes = mutableMapOf<String, Any>("e_inapp_dismissed" to true)
            sendInAppAutoEvent("e_click", communicationId, campaignId, attributes)
        }

        /**
         * Send impression event for a specific channel
         * @param communicationId channel identifier
         * @param campaignId campaign identifier
         */
        @JvmStatic
        fun sendImpression(communicationId: Int, campaignId: String) {
            sendInAppAutoEvent("e_impression", communicationId, campaignId)
        }

        /**
         * Invoke onShown for all registered listeners
         * @param campaign campaign
         */
        @JvmStatic
        fun invokeShownListeners(campaign: EMMACampaign) {
            // A null listener list or a null entry is skipped, so with no listeners this does
            // nothing.
            EMMA.getInstance().inAppListeners?.forEach { listener ->
                listener?.onShown(campaign)
            }
        }

        /**
         * Invoke onHide for all registered listeners
         * @param campaign campaign
         */
        @JvmStatic
        fun invokeHideListeners(campaign: EMMACampaign) {
            EMMA.getInstance().inAppListeners?.forEach { listener ->
                listener?.onHide(campaign)
            }
        }

        /**
         * Invoke onClose for all registered listeners
         * @param campaign campaign
         */
        @JvmStatic
        fun invokeCloseListener(campaign: EMMACampaign) {
            EMMA.getInstance().inAppListeners?.forEach { listener ->
                listener?.onClose(campaign)
            }
        }
    }
}
