/*
 * Produces the fuel-transaction view model on demand by resolving it through Koin, keyed to the
 * store of whichever owner ownerProducer returns.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class SmartPayViewModelFuelTransactionProvider(val fragment: Fragment, val qualifier: Qualifier?, val ownerProducer:() -> ViewModelStoreOwner, val extrasProducer: (() -> CreationExtras)?, val parameters: (() -> ParametersHolder)?) : Function0<SmartPayViewModelFuelTransaction>{
        override fun invoke(): SmartPayViewModelFuelTransaction {
            // The owner is fetched on each call rather than at construction.
            val vmStore = ownerProducer().viewModelStore
            // Uses the fragment's Koin scope, and its default creation extras unless
            // extrasProducer is given. The parameters function is passed through without being
            // called here.
            return resolveViewModel(
        SmartPayViewModelFuelTransaction::class, vmStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
        )
        }
    }
