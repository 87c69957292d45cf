/*
 * Contract for observing network status as a flow, plus a suspend ping that returns either a
 * failure or a string.
 */
package com.sydadex.alphaguide.utils

import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.flow.Flow

public interface NetworkConnectivityService {


    companion object {
        const val REQUEST_PERMISSION_NETWORK = 701
    }

    fun getNetworkStatus(): Flow<NetworkStatus>

    suspend fun ping(): Either<Throwable, String>
}
