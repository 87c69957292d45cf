/*
 * Shows the roadside assistance web screen in a ComposeView and relies on the host activity for
 * the surrounding chrome. The activity is stored as a FragmentInteractor on attach. On every
 * resume the fragment hides the bottom navigation and the toolbar. The screen's back action pops
 * the navigation back stack.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.sydadex.alphaguide.redesign.FragmentInteractor
import org.koin.androidx.scope.ScopeFragment

/**
 * The Fragment hosting the RoadsideAssistance web provider screen.
 */
class RoadsideAssistanceWebFragment : ScopeFragment() {

    lateinit var fragmentInteractor: FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement FragmentInteractor; this must
        // run before onResume uses the field.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        fragmentInteractor.hideBottomNavigation()
        fragmentInteractor.hideToolbar(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                val navController = findNavController()
                // Keying remember on navController keeps one back lambda across recompositions
                // until the controller changes.
                RoadsideAssistanceWebScreen(
                    onBack = remember(navController) {
                        { navController.popBackStack() }
                    },
                )
            }
        }
    }
}
