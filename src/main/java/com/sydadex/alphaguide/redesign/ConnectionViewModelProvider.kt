/*
 * Resolves the ConnectionViewModel from the composeviews package for an activity, using that
 * activity's ViewModelStore and Koin scope so the model is held in the activity's store.
 */
package com.sydadex.alphaguide.redesign

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.sydadex.alphaguide.redesign.composeviews.ConnectionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ConnectionViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ConnectionViewModel {
    override fun invoke(): ConnectionViewModel {
        val viewModelStore = activity.viewModelStore
        // When no extras producer is given, the activity's default creation extras are used.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The null is the key argument; the qualifier and parameter factory given at construction
        // go through untouched, and parameters are only built if Koin calls the factory.
        return resolveViewModel(
            ConnectionViewModel::class, viewModelStore, null, defaultExtras, qualifier, scope, parameters
        )
    }
}
