/*
 * Resolves MainViewModel for an activity on demand: each call reads the activity's ViewModelStore,
 * chooses creation extras and gets its Koin scope before calling resolveViewModel.
 */
package com.sydadex.alphaguide.redesign

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MainViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras come from the producer if one was passed, otherwise from the activity's defaults.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Passing null as the key leaves the stored instance identified by class and qualifier.
        return resolveViewModel(
            MainViewModel::class, viewModelStore, null, defaultExtras, qualifier, scope, parameters
        )
    }
}
