package com.sydadex.alphaguide.utils

/**
 * Connection state reported by [NetworkConnectivityService.getNetworkStatus].
 */
sealed class NetworkStatus {
    object Unknown : NetworkStatus()
    object Connected : NetworkStatus()
    object Disconnected : NetworkStatus()
}
