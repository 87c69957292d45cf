/*
 * Reports a failure while collecting MainViewModel events as a warning with only the throwable's
 * message.
 */
package com.sydadex.alphaguide.redesign

import com.sydadex.alphaguide.utils.logWarn
import kotlinx.coroutines.flow.FlowCollector

suspend fun logFlowListenException(collector: FlowCollector<MainViewModel.Event>, e: Throwable) {
    collector.logWarn("flow listen exception ", e.message)
}
