/*
 * Declares a contract that streams nullable FeaturesData and offers two suspend fetch calls.
 */
package com.sydadex.alphaguide.redesign.features.data

import kotlinx.coroutines.flow.Flow

interface FeaturesRepositoryImpl {
    fun getFeatures(): Flow<FeaturesData?>
    suspend fun fetchInAppServices()
    suspend fun fetchHeroes()
}
