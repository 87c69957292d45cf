/*
 * Serves as a presenter supplier whose every call performs a fresh lookup in the component's Koin
 * scope, with no caching here.
 */
package com.sydadex.alphaguide.poi

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [PoiMvp.Presenter] from the Koin scope of the given component.
 */
@OptIn(KoinInternalApi::class)
internal class PresenterLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PoiMvp.Presenter {
    /**
     * With poiModule's factory each call builds a new PoiPresenter, so parameters must supply the
     * interactor.
     */
    override fun invoke(): PoiMvp.Presenter =
        callbacks.getKoinScope().get<PoiMvp.Presenter>(
            qualifier = qualifier,
            parameters = parameters
        )
}
