/*
 * Wires a Compose screen into a navigation graph and renders it from a shared
 * EndOfTermPurchaseViewModel. The screen reads two streams from that view model. A LiveData view
 * state is watched only to pass the contact email to onNext once a Complete state arrives. A
 * lifecycle-aware state feeds both footer and body. The back arrow logs an analytics event before
 * calling onBack, and the navigation helper and graph entry share one route constant.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController

fun NavController.navigateToPurchaseCarLeaseDetailsScreen() {
  // Must match the route registered in purchaseCarLeaseDetailsScreen, or navigate finds no
  // destination.
  this.navigate(safetyNetRoute)
}

fun NavGraphBuilder.purchaseCarLeaseDetailsScreen(
  viewModel: EndOfTermPurchaseViewModel,
  onBack: () -> Unit,
  onNext: (String) -> Unit
) {
  composable(safetyNetRoute) {
    PurchaseCarLeaseDetailsScreen(viewModel, onBack, onNext)
  }
}

@Composable
fun PurchaseCarLeaseDetailsScreen(
  viewModel: EndOfTermPurchaseViewModel,
  onBack: () -> Unit,
  onNext: (String) -> Unit
) {
  AlphabetTheme {
    // Sets the system bar colours to the screen background each time this recomposes.
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(
      color = AlphaTheme.colors.background,
      darkIcons = true
    )
    RegisterComposeScreenTracking(AnalyticsKeys.Home.EndOfTerm.carRemarketingLeaseViewOpened)

    val viewState by viewModel.viewState.observeAsState()
    // Before the LiveData emits its first value, viewState is null and no effect is launched.
    viewState?.let {
      // Keyed on the state and the callback, so the effect restarts for each new unequal state; an
      // equal Complete value observed again does not call onNext twice.
      LaunchedEffect(it, onNext) {
        if (it is EndOfTermPurchaseViewModel.PurchaseCarViewState.Complete) {
          onNext(it.contactEmail)
        }
      }
    }

    // Collection pauses while the lifecycle is below STARTED; footer and content read the same
    // snapshot.
    val viewData by viewModel.purchaseCarLeaseDetailViewState.collectAsStateWithLifecycle()
    AlphabetScaffold(
      modifier = Modifier.fillMaxSize(),
      true,
      topBar = {
        AlphaTopAppBar(
          backgroundColor = AlphaTheme.colors.background,
          navigationIcon = {
            BackNavigationButton(
              tint = AlphaTheme.colors.primary,
              action = {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.EndOfTerm.carRemarketingLeaseViewBackArrowClicked)
                onBack()
              }
            )
          }
        )
      },
      backgroundColor = AlphaTheme.colors.background,
      contentPadding = PaddingValues(horizontal = 32.dp),
      contentArrangement = Arrangement.spacedBy(16.dp),
      bottomBar = {
        PurchaseCarLeaseDetailsFooter(
          viewModel = viewModel, viewData = viewData
        )
      }
    ) {
      PurchaseCarLeaseDetailsContent(
        viewModel = viewModel, viewData = viewData
      )
    }
  }
}

private const val safetyNetRoute = "end_of_term_purchase_car_lease_details_screen"
