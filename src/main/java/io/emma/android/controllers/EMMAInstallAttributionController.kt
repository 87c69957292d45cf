/*
 * Delivers install attribution data to a registered listener on the main thread. A lookup returns
 * the cached result from dataController if one exists, and otherwise queues an attribution request
 * on operationsQueue. parseInstallAttributionInfo then handles the JSON reply: it decodes it,
 * caches it unless its status is "pending" and posts it to the listener. The listener field is
 * shared state, set by the public entry points and read only when a result is posted, so the most
 * recently set listener receives it.
 */
package io.emma.android.controllers

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.emma.android.interfaces.EMMAInstallAttributionInterface
import io.emma.android.model.EMMAInstallAttribution
import io.emma.android.model.internal.EMMAInternalAttrInfoRequest
import io.emma.android.utils.EMMALog
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class EMMAInstallAttributionController(emmaController: EMMAController?) :
    EMMABaseController(emmaController) {
    private var attributionInfoInterface: EMMAInstallAttributionInterface? = null
    /**
     * Default delay in seconds before the scheduled lookup runs.
     */
    private val WAIT_FOR_ATTRIBUTION_INFO = 10L

    private fun getInstallAttributionInfo() {
        var installAttributionInfo: EMMAInstallAttribution? = null
        val internalSdkAttributionRequest = EMMAInternalAttrInfoRequest(
            mainController.userController.user, mainController.device
        )

        try {
            installAttributionInfo = mainController.dataController.installAttrCampaign
        } catch (e: Exception) {
            EMMALog.e("Error getting saved attribution info", e)
        }

        if (installAttributionInfo != null) {
            val nonNullInstallAttrInfo = installAttributionInfo
            // Show results on UI thread
            Handler(Looper.getMainLooper())
                .post(Runnable {
                    // Read when the posted runnable runs, so a listener replaced in the meantime
                    // receives the result.
                    if (attributionInfoInterface != null) {
                        attributionInfoInterface!!.onAttributionReceived(nonNullInstallAttrInfo)
                    }
                }
                )
        } else {
            mainController.operationsQueue.addObjectToQueue(internalSdkAttributionRequest)
        }
    }

    fun getInstallAttributionInfoGlobal(
        attributionInfoInterface: EMMAInstallAttributionInterface?,
        waitForAttributionRequest: Int?
    ) {
        // A null listener schedules nothing and leaves the earlier listener in place.
        if (attributionInfoInterface != null) {
            this.attributionInfoInterface = attributionInfoInterface

            // Each call gets its own executor. Calling shutdown right after schedule still lets
            // the delayed task run, because by default the executor keeps delayed tasks after
            // shutdown.
            val executorService = Executors.newSingleThreadScheduledExecutor()
            executorService.schedule(Runnable { this.getInstallAttributionInfo() },
                waitForAttributionRequest?.toLong() ?: WAIT_FOR_ATTRIBUTION_INFO, TimeUnit.SECONDS)
            executorService.shutdown()
        }
    }

    fun getInstallAttributionInfo(attributionInfoInterface: EMMAInstallAttributionInterface?) {
        // Runs at once with no delay, and accepts a null listener, which clears any stored one.
        this.attributionInfoInterface = attributionInfoInterface
        getInstallAttributionInfo()
    }

    fun parseInstallAttributionInfo(attributionInfo: JsonObject) {
        var installAttributionInfo: EMMAInstallAttribution? = null
        try {
            installAttributionInfo =
                Gson().fromJson(attributionInfo, EMMAInstallAttribution::class.java)
        } catch (e: Exception) {
            EMMALog.e("Error parsing attribution info", e)
        }

        // save non pending install attribution info
        if (installAttributionInfo != null && installAttributionInfo.status != "pending") {
            mainController.dataController.saveInstallAttrCampaign(attributionInfo)
        }

        // Show results
        if (installAttributionInfo != null) {
            val nonNullInstallAttrInfo = installAttributionInfo
            Handler(Looper.getMainLooper())
                .post(Runnable {
                    if (attributionInfoInterface != null) {
                        attributionInfoInterface!!.onAttributionReceived(nonNullInstallAttrInfo)
                    }
                }
                )
        }
    }
}
