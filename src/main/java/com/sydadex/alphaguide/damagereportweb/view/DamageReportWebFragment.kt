/*
 * Shows the damage report web screen inside a ComposeView that a Koin-scoped fragment returns, and
 * wires the screen's back action to navigation.
 */
package com.sydadex.alphaguide.damagereportweb.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import org.koin.androidx.scope.ScopeFragment

class DamageReportWebFragment : ScopeFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Looked up through the ComposeView's place in the view hierarchy, which is found
                // once composition runs after the view is attached.
                val navController = findNavController()
                DamageReportWebScreen {
                    // The screen's callback pops this destination off the back stack.
                    navController.popBackStack()
                }
            }
        }
    }
}
