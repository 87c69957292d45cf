/*
 * Hosts a Compose screen in a fragment: it lets the activity window draw behind the system bars,
 * observes the view model's initial purchase check, and shows the purchase-car content only once
 * that check stops loading.
 */
package com.sydadex.alphaguide.endofterm.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydadex.alphaguide.utils.setSoftInputModeResize
import org.koin.androidx.viewmodel.ext.android.viewModel

class EndOfTermPurchaseCarFragment : Fragment() {

    val viewModel by viewModel<EndOfTermPurchaseViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // This changes the whole activity window, not just this fragment, so other screens in the
        // same activity see it too.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        activity?.setSoftInputModeResize(false)

        composeView.setContent {
            val uiState = viewModel.initialPurchaseCheck.collectAsStateWithLifecycle()
            when {
                // Nothing is emitted while loading, so the screen stays blank until the check
                // finishes.
                uiState.value.isLoading -> {
                }

                else -> {
                    Scaffold(Modifier) {
                        // Here this is the fragment itself, and the State object is passed rather
                        // than its value, so the content always reads the latest state.
                        EndOfTermPurchaseCarScaffoldContent(this, uiState)
                    }

                }
            }
        }
        return composeView
    }


}
