/*
 * Shows the tyre info screen as Compose content inside a fragment. onCreateView returns a
 * ComposeView that renders TyreInfoNavGraph inside AlphabetTheme, handing it the Koin view model,
 * system-bar padding and two navigation callbacks.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme

import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TyreInfoMainFragment : ScopeFragment() {

    /**
     * Koin's viewModel() delegate is lazy, so the instance is first resolved when TyreInfoContent
     * reads it during composition.
     */
    val viewModel : TyreInfoMainViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TyreInfoContent()
            }
        }
    }

    @Composable
    fun TyreInfoContent() {
        AlphabetTheme {
            TyreInfoNavGraph(
                viewModel, Modifier.systemBarsPadding(),
                goBackAction = findNavController()::navigateUp,
                goToHomeAction = {
                    findNavController().popBackStack(
                        R.id.featuresfragment,
                        false
                    )
                }
            )
        }
    }
}
