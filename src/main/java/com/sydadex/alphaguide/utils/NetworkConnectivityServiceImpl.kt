/*
 * Turns ConnectivityManager's default-network callbacks into a cold Flow of NetworkStatus and
 * wraps the backend ping in an Either. Each collector of getNetworkStatus registers its own
 * callback, which is removed when that collection ends.
 */
package com.sydadex.alphaguide.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Follows the default network through [ConnectivityManager] and pings the backend.
 */
class NetworkConnectivityServiceImpl(
    private val context: Context,
    private val aladinServiceContract: AladinServiceContract
) : NetworkConnectivityService {

    /**
     * distinctUntilChanged drops repeated states, for example the initial Connected followed by
     * the callback's first onAvailable for the same network.
     */
    override fun getNetworkStatus(): Flow<NetworkStatus> = callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend, so a value that cannot be buffered is dropped instead
                // of blocking the callback thread.
                trySend(NetworkStatus.Connected)
            }

            // When the default network switches, onLost sends Disconnected, and the onAvailable
            // for the new default then brings back Connected.
            override fun onLost(network: Network) {
                trySend(NetworkStatus.Disconnected)
            }

            override fun onUnavailable() {
                trySend(NetworkStatus.Disconnected)
            }
        }
        // The current state first; the callback reports the changes.
        trySend(if (connectivityManager.activeNetwork == null) NetworkStatus.Disconnected else NetworkStatus.Connected)
        connectivityManager.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the producer running until the collector cancels, then unregisters the
        // callback so it does not outlive collection.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    override suspend fun ping(): Either<Throwable, String> = try {
        aladinServiceContract.aladinService.ping().fold(
            onSuccess = { Either.Success(it.string()) },
            onFailure = { Either.Failure(it) }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Either.Failure(e)
    }
}
