/*
 * Supplies the activity's AuthenticationViewModel through Koin: each invocation gathers the
 * activity's ViewModelStore, creation extras and Koin scope, then hands them all to
 * resolveViewModel.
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
class AuthenticationViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AuthenticationViewModel {
    override fun invoke(): AuthenticationViewModel {
        val viewModelStore = activity.viewModelStore
        // A supplied extras producer replaces the activity's default creation extras outright
        // instead of being merged with them.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The null fills the key argument, so no explicit key is given and the store lookup rests
        // on the class and qualifier.
        return resolveViewModel(
            AuthenticationViewModel::class, viewModelStore, null, defaultExtras, qualifier, scope, parameters
        )
    }
}
