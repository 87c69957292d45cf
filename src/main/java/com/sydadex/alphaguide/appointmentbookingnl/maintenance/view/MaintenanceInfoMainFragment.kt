package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.injection.maintenanceInfoModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * This fragment represents the main fragment for the maintenance information feature.
 *
 * It is responsible for initializing the view model, loading the necessary modules, and displaying the content.
 */
class MaintenanceInfoMainFragment : ScopeFragment() {
    /**
     * Resolved lazily on first access in Content, which runs after onCreate has loaded
     * maintenanceInfoModule.
     */
    private val viewModel: MaintenanceInfoMainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be loaded before the viewModel is first read so its definitions resolve. onDestroy
        // unloads it, so each new fragment instance loads it again.
        loadKoinModules(maintenanceInfoModule)
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(maintenanceInfoModule)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The fragment's Content, not ComposeView's own (which would call this block again).
                this@MaintenanceInfoMainFragment.Content()
            }
        }
    }

    @Composable
    private fun Content() {
        AlphabetTheme {
            // This controller only moves between screens inside the Compose graph. navigateUp uses
            // the fragment's NavController instead, to leave the feature.
            val navController = rememberNavController()
            // This block is used to handle the back button press.
            MaintenanceInfoNavGraph(
                viewModel = viewModel,
                navController = navController,
                backAction = navController::navigateUp,
                closeAction = { findNavController().navigateUp() },
            )
        }
    }
}
