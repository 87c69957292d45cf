/*
 * Shows the onboarding flow as a Compose view hosted in a fragment. The content is themed, sets a
 * white navigation bar, and places OnboardingNavGraph inside a Scaffold, handing it this
 * fragment's navigation controller. When the graph reports demo mode, the chosen market and the
 * demo flag are saved first, and then Main2Activity starts in a new task.
 */
package com.sydadex.alphaguide.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.android.ext.android.inject

class OnboardingMainFragment : Fragment() {

    /**
     * Koin resolves this lazily on first access, which happens only inside the demo-mode callback.
     */
    private val settingsRepository: SettingsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws if the fragment is not attached, so this view can only be built
        // while attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    val systemUiController = rememberSystemUiController()
                    // Dark icons keep the navigation bar icons visible against the white
                    // background.
                    systemUiController.setNavigationBarColor(Color.White, darkIcons = true)

                    // Consuming the Scaffold padding as window insets stops nested content from
                    // applying the same insets a second time.
                    Scaffold { padding ->
                        OnboardingNavGraph(
                            modifier = Modifier.consumeWindowInsets(padding),
                            fragmentNavController = findNavController(),
                            onDemoMode = {
                                settingsRepository.selectedMarket = Market.get(it)
                                settingsRepository.enableDemoMode(true)
                                Intent(requireContext(), Main2Activity::class.java).apply {
                                    // NEW_TASK combined with CLEAR_TASK removes the current task,
                                    // so Back from Main2Activity cannot return to onboarding.
                                    this.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }.also { startActivity(it) }
                            }
                        )
                    }
                }
            }
        }
    }
}
