/*
 * Hosts the recharge success screen as Compose content inside a Fragment. onAttach takes the host
 * context as a FragmentInteractor, and every onResume uses it to hide the surrounding app chrome.
 * The composable gets default view data and a callback that navigates to the home screen.
 */
package com.sydadex.alphaguide.smartrecharge.ui.qrscanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.qrscanner.SmartRechargeSuccessScreenQr
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSuccessViewDataQr

class SmartRechargeSuccessFragment : Fragment() {
  private lateinit var fragmentInteractor: FragmentInteractor

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException unless the host context implements FragmentInteractor. Because
    // onAttach runs before onResume, the lateinit field is set before setupWindowPreferences uses
    // it.
    fragmentInteractor = context as FragmentInteractor
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent { AppTheme { SmartRechargeSuccessScreenContent() } }
    }
  }

  /**
   * Runs on every resume, so the chrome settings are applied again after another screen has
   * changed them.
   */
  override fun onResume() {
    super.onResume()
    setupWindowPreferences()
  }

  @Composable
  fun SmartRechargeSuccessScreenContent() {
    Surface(modifier = Modifier.fillMaxSize().background(alpha_white)) {
      SmartRechargeSuccessScreenQr(
          SmartRechargeSuccessViewDataQr(),
          remember(this) {
            {
              findNavController()
                  .navigate(SmartRechargeSuccessFragmentDirections.navigateToHomeScreen())
            }
          })
    }
  }

  /**
   * Applies a light status bar and hides the back button, bottom navigation, toolbar and menu.
   */
  private fun setupWindowPreferences() {
    fragmentInteractor.toggleLightStatusBar(true)
    fragmentInteractor.showHeroBackButton(false)
    fragmentInteractor.hideBottomNavigation()
    fragmentInteractor.hideToolbar(true)
    fragmentInteractor.hideHeroMenu()
  }
}
