/*
 * Gives a lazily callable producer for the main smart-pay view model, looked up in Koin against a
 * caller-chosen ViewModelStoreOwner.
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
class  SmartPayViewModelProvider(val fragment: Fragment,val qualifier: Qualifier?, val ownerProducer:() -> ViewModelStoreOwner, val extrasProducer: (() -> CreationExtras)?, val parameters: (() -> ParametersHolder)?) : Function0<SmartPayViewModel>{
        override fun invoke(): SmartPayViewModel {
            // Each invoke reads the owner's store, so the same store returns the instance already
            // created there instead of a new one.
            val vmStore = ownerProducer().viewModelStore
            // A null qualifier selects the unqualified definition.
            return resolveViewModel(
            SmartPayViewModel::class, vmStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
        )
        }

    }
