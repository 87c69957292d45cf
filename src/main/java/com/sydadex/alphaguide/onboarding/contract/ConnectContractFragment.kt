/*
 * Hosts the contract-connection flow as a Compose navigation graph inside a fragment opened
 * outside onboarding. When attached, it takes its host context as the FragmentInteractor and hides
 * bottom navigation on every resume. Its view is a ComposeView that passes the popTo argument, the
 * fragment's nav controller and a market-selector flag from the authentication version to the
 * graph. Both button-shadow members delegate to one ButtonShadowMaker.
 */
package com.sydadex.alphaguide.onboarding.contract

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.common.view.ButtonShadowContract
import com.sydadex.alphaguide.common.view.ButtonShadowMaker
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.redesign.FragmentInteractor
import org.koin.android.ext.android.inject

class ConnectContractFragment : Fragment(), ButtonShadowContract {
    private val buttonShadowMaker = ButtonShadowMaker()
    /**
     * Read lazily from the fragment arguments, so a missing popTo only fails on first access
     * inside setContent.
     */
    val args by navArgs<ConnectContractFragmentArgs>()
    lateinit var fragmentInteractor: FragmentInteractor
    val featureFlagContract: FeatureFlagContract by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement FragmentInteractor,
        // and it must run before onResume uses the lateinit field.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        fragmentInteractor.hideBottomNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // True for every authentication version except V1.
            val showMarketSelector =
                featureFlagContract.authenticationVersion != AuthenticationVersion.V1

            AlphabetTheme {
                // The Scaffold's inner padding is passed on as consumed window insets, so content
                // inside the graph does not apply those insets again.
                Scaffold { innerPadding ->
                    ConnectContractNavGraph(
                        modifier = Modifier.consumeWindowInsets(innerPadding),
                        startRoute = createConnectContractRoute(isFromOnboarding = false),
                        navigationId = args.popTo,
                        isOpenedFromOnboarding = false,
                        shouldShowMarketSelector = showMarketSelector,
                        fragmentNavController = findNavController()
                    )
                }
            }
        }
    }

    /**
     * Because both members share one maker, the scroll view given to setScrollView is what drives
     * the shadow state returned here.
     */
    @Composable
    override fun getButtonShadowState() = buttonShadowMaker.getButtonShadowState()

    override fun setScrollView(scrollView: ScrollView) =
        buttonShadowMaker.setScrollView(scrollView)
}
