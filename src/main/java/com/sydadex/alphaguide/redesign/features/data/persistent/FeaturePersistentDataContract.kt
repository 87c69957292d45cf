/*
 * Storage contract for the feature preferences stream, writing and clearing the features string,
 * and reading the hero config.
 */
package com.sydadex.alphaguide.redesign.features.data.persistent

import androidx.datastore.preferences.core.Preferences
import com.sydadex.alphaguide.redesign.settings.HeroConfig
import kotlinx.coroutines.flow.Flow

interface FeaturePersistentDataContract {

    val data: Flow<Preferences>

    suspend fun addData(features: String)

    suspend fun removeData()

    fun getHeroes(): HeroConfig?

}
