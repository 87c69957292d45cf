/*
 * Relays native ad ids from setNativeAdId to collectors of nativeAdId. The flow has no replay or
 * buffer, so an id emitted while nobody collects is lost.
 */
package com.sydadex.alphaguide.redesign.emma

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class EmmaNativeAdTriggerUseCase {
    private val _nativeAdId = MutableSharedFlow<String>()
    val nativeAdId: SharedFlow<String> = _nativeAdId

    suspend fun setNativeAdId(nativeAdId: String){
        _nativeAdId.emit(nativeAdId)
    }

    fun getNativeAdIdFlow(): SharedFlow<String> = nativeAdId

}
