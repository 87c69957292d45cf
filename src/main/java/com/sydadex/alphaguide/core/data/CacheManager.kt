/*
 * Keeps one replaying shared flow per key, each holding the newest value with an expiry set at
 * write time from cacheDuration. Writers call updateCache; readers collect getCacheFlow, which
 * skips expired entries, or read getCachedValue once. Clearing removes the flows themselves.
 */
package com.sydadex.alphaguide.core.data

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull

abstract class CacheManager<Key, T>(val cacheDuration: Duration = Duration.ofHours(1)) {
    data class CachedData<T>(
        val expires: Instant,
        private val data: T
    ) {
        // Expired entries read as null
        fun getData(): T? = if (expires.isBefore(Instant.now())) {
            null
        } else {
            data
        }
    }

    val cacheByKey = mutableMapOf<Key, MutableSharedFlow<CachedData<T>>>()

    fun getCacheFlowOrCreate(key: Key): MutableSharedFlow<CachedData<T>> = cacheByKey.getOrPut(key) {
        // Replay of one with DROP_OLDEST lets tryEmit always succeed without suspending, and a new
        // collector gets only the newest entry.
        MutableSharedFlow<CachedData<T>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    fun updateCache(key: Key, item: T) {
        val cacheFlow = getCacheFlowOrCreate(key)
        val expires = Instant.now().plus(cacheDuration)
        cacheFlow.tryEmit(CachedData(expires, item))
    }

    fun getCacheFlow(key: Key): Flow<T> {
        val cacheFlow = getCacheFlowOrCreate(key)
        return cacheFlow.mapNotNull { it.getData() }
    }

    fun getCachedValue(key: Key): T? = cacheByKey[key]?.replayCache?.lastOrNull()?.getData()

    fun clearCache() = cacheByKey.clear()

    fun clearCacheFor(key: Key) {
        // Existing collectors keep the removed flow, so they miss later updates, which go to a
        // newly created one.
        cacheByKey.remove(key)
    }

    fun getKeys(): List<Key> = cacheByKey.keys.toList()
}
