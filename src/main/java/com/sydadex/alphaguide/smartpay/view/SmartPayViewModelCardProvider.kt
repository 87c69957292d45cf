/*
 * Resolves the card view model through Koin each time it is invoked, acting as a producer function
 * for it.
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
class SmartPayViewModelCardProvider(val fragment: Fragment,val qualifier: Qualifier?, val ownerProducer:() -> ViewModelStoreOwner, val extrasProducer: (() -> CreationExtras)?, val parameters: (() -> ParametersHolder)?): Function0<SmartPayViewModelCard>{
            override fun invoke():  SmartPayViewModelCard {
            // The view model is kept in the owner's store, so calls against one store share one
            // instance.
            val vmStore = ownerProducer().viewModelStore
            // Without an extras producer, the fragment's default creation extras are used.
            return resolveViewModel(
            SmartPayViewModelCard::class, vmStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
        )
        }
    }
