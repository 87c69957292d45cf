/*
 * Shows the mileage update flow as Compose content inside a fragment, and ties a Koin module and a
 * named session scope to the fragment's lifetime. onCreate loads the module and links the fragment
 * scope to the session scope, which is created when the fragment is constructed. onDestroy unloads
 * the module and closes the session. onCreateView sets window inset or soft-input handling
 * according to the API level, then renders the navigation graph with one shared view model. Both
 * the graph's back and close callbacks pop this fragment from the outer navigation stack.
 */
package com.sydadex.alphaguide.mileageupdate

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.mileageupdate.injection.mileageUpdateModule
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class MileageUpdateMainFragment : ScopeFragment() {

    /**
     * Both screens of the graph receive this one instance, so they share its state.
     */
    val viewModel by viewModel<MileageUpdateLastReadScreenViewModel>()

    /**
     * This scope is created eagerly with the id "mileageUpdateSession" and stays open until
     * onDestroy closes it.
     */
    private val mileageUpdateSession: Scope = getKoin().createScope(
        "mileageUpdateSession",
        named("mileage_update_session")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadKoinModules(mileageUpdateModule)
        // After this link, definitions that the fragment's own scope cannot resolve are looked up
        // in the session scope.
        scope.linkTo(mileageUpdateSession)
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(mileageUpdateModule)
        mileageUpdateSession.close()
        // Below API R, onCreateView switched the soft input mode to resize, and this line sets it
        // to pan when the fragment is destroyed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = this.requireContext()
        return ComposeView(context).also { view ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API R and above, content draws behind the system bars, so the graph applies
                // and consumes the Scaffold padding.
                WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
            } else {
                @Suppress("DEPRECATION")
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
            view.setContent {
                AlphabetTheme {
                    val systemUiController = rememberSystemUiController()
                    systemUiController.setNavigationBarColor(
                        color = AlphaTheme.colors.background,
                        darkIcons = true
                    )
                    Scaffold(
                        modifier = Modifier,
                    ) { paddingValues ->
                        val navController = rememberNavController()
                        MileageUpdateNavGraph(
                            viewModel,
                            controller = navController,
                            modifier = Modifier
                                .padding(paddingValues)
                                .consumeWindowInsets(paddingValues),
                            backAction = { findNavController().navigateUp() },
                            closeAction = { findNavController().navigateUp() }
                        )
                    }

                }
            }
        }
    }
}
