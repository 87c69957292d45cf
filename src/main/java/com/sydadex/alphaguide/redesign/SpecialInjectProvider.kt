/*
 * Resolves a DataManager on each invoke by looking it up in the component's Koin scope with the
 * given qualifier and parameters.
 */
package com.sydadex.alphaguide.redesign

import android.content.ComponentCallbacks
import com.sydadex.alphaguide.data.DataManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because getKoinScope is marked as an internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class SpecialInjectProvider(
    val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<DataManager> {
    override fun invoke(): DataManager {
        return component.getKoinScope().get(DataManager::class, qualifier, parameters)
    }
}
