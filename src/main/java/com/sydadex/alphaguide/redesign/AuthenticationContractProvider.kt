/*
 * Each call looks up the component's Koin scope and asks it for an AuthenticationContract, passing
 * the optional qualifier and parameter factory through unchanged.
 */
package com.sydadex.alphaguide.redesign

import android.content.ComponentCallbacks
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AuthenticationContractProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AuthenticationContract {
    /**
     * The scope is fetched on every call, not at construction, so nothing is resolved until
     * invoked.
     */
    override fun invoke(): AuthenticationContract = callbacks.getKoinScope().get(
        AuthenticationContract::class,
        qualifier,
        parameters
    )
}
