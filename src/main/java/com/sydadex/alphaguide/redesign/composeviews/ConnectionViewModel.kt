/*
 * Exposes the device's network status and the result of a server ping to the UI. The status comes
 * as a shared flow from NetworkConnectivityService. Construction immediately starts one ping, and
 * a failure from it is posted to pingState.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydadex.alphaguide.utils.NetworkConnectivityService
import com.sydadex.alphaguide.utils.NetworkStatus

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConnectionViewModel(
    private val networkConnectivityService: NetworkConnectivityService
) : ViewModel() {
    val pingState = MutableLiveData<Throwable>()
    /**
     * Collection of the upstream flow stops 5 seconds after the last subscriber leaves, so it
     * survives a quick configuration change. Readers see NetworkStatus.Unknown until the first
     * emission.
     */
    val networkStatus: StateFlow<NetworkStatus> =
        networkConnectivityService.getNetworkStatus()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = NetworkStatus.Unknown
            )

    /**
     * Only a Left result is posted, through postValue, which may be called from any thread. A
     * success leaves pingState unchanged, so it keeps any earlier failure.
     */
    fun pingServer() {
        viewModelScope.launch {
            networkConnectivityService.ping()
                .fold(
                    ifLeft = {
                        pingState.postValue(it)
                    },
                    ifRight = {

                    }
                )
        }
    }

    /**
     * This runs after networkStatus is initialised, because properties and init blocks run in
     * declaration order.
     */
    init {
        pingServer()
    }
}
