package com.sydadex.alphaguide.poi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [PoiViewModel] through the fragment's Koin scope and keeps it in the
 * view model store of the owner given by [ownerProducer].
 *
 * Falls back to the fragment's default creation extras when no extras are supplied.
 */
@OptIn(KoinInternalApi::class)
internal class PoiViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The store keeps one instance per class, so repeated calls on the same owner return it even
     * though PoiViewModel is a Koin factory; supplied extras replace the fragment defaults rather
     * than merging.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            PoiViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
}
