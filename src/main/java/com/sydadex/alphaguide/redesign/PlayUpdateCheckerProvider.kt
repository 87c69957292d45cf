/*
 * Looks up a PlayUpdateChecker from the Koin scope of the given component on each call, forwarding
 * the optional qualifier and parameter factory as they are.
 */
package com.sydadex.alphaguide.redesign

import android.content.ComponentCallbacks
import com.sydadex.alphaguide.utils.PlayUpdateChecker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PlayUpdateCheckerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PlayUpdateChecker {
    /**
     * Nothing is cached here, so every call goes to the scope again.
     */
    override fun invoke(): PlayUpdateChecker = callbacks.getKoinScope().get(
        PlayUpdateChecker::class,
        qualifier,
        parameters
    )
}
