/*
 * Reports dynamic-feature install events by overriding AbstractProgressFragment callbacks, which
 * only write failure, cancellation and progress to the log without any UI handling.
 */
package com.sydadex.alphaguide.common

import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logWarn
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

class NavProgressFragment : AbstractProgressFragment() {

    override fun onFailed(@SplitInstallErrorCode errorCode: Int) {
        logErr(this, "DynamicFeature install error", errorCode)
    }

    override fun onCancelled() {
        logWarn(this, "DynamicFeature install cancelled")
    }

    override fun onProgress(
        @SplitInstallSessionStatus status: Int,
        bytesDownloaded: Long,
        bytesTotal: Long
    ) {
        // Float division means a zero bytesTotal gives NaN or Infinity instead of throwing.
        val progress = bytesDownloaded.toFloat() / bytesTotal.toFloat()
        logErr(this, "DynamicFeature install progress", status, progress)
    }

}
