package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryDeliveredViewData
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryFullScreenViewData
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.redesign.features.model.FeaturesViewState

// Lays out the scaffold, the hero section, the in-app services list and the
// connect-contract button.
@Composable
fun FeatureContent(
    viewState: FeaturesViewState,
    carDeliveryViewState: CarDeliveryViewModel.FeatureScreenViewState,
    carDeliveryRegisteredViewData: CarDeliveryFullScreenViewData?,
    carDeliveryDeliveredViewData: CarDeliveryDeliveredViewData?,
    navigateToCarDeliveryDetails: () -> Unit,
    carDeliveredAction: () -> Unit,
    exportRides: () -> Unit,
    callRoadAssistance: () -> Unit,
    goToNavDestination: (Int) -> Unit,
    bottomButtonAction: () -> Unit,
    navigateToFeature: (Int) -> Unit,
    onDeliverySnackbarShown: () -> Unit,
) {
    // Remembered so the same host state survives recomposition. The bottom bar posts delivery
    // snackbars to it and SnackbarHost displays them, so both must share this one instance or a
    // shown snackbar would be lost.
    val snackBarHostState = remember { SnackbarHostState() }

    AlphabetScaffold(
        topBar = {},
        showTopBar = true,
        isScrollable = false,
        applySystemBarsPadding = true,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        bottomBar = {
            FeatureContentBottomBar(
                carDeliveryViewState = carDeliveryViewState,
                hasConnectedContract = viewState.hasConnectedContract,
                carDeliveryRegisteredViewData = carDeliveryRegisteredViewData,
                carDeliveryDeliveredViewData = carDeliveryDeliveredViewData,
                navigateToCarDeliveryDetails = navigateToCarDeliveryDetails,
                onDeliverySnackbarShown = onDeliverySnackbarShown,
                carDeliveredAction = carDeliveredAction,
                snackBarHostState = snackBarHostState,
            )
        },
        snackBarHostState = {
            SnackbarHost(
                hostState = snackBarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
        },
    ) {
        // Filling the whole content area lets the spinner's Center alignment place it in the
        // middle of the screen body rather than at the top start.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // While loading, only the spinner is composed. The header, hero, services and contract
            // button are left out entirely, not just hidden.
            if (viewState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    PreTextHeaderComp(
                        modifier =
                            Modifier
                                .padding(horizontal = 32.dp)
                                .testTag("HOME_PAGE_FEATURE_HEADER_TEST_TAG"),
                        title = stringResource(id = R.string.home_header_title),
                        subtitle = stringResource(id = R.string.home_header_subtitle),
                    )
                    // Only two or more hero resources get the pager. One resource, or an empty
                    // list, goes to GetStartedBlock as it is.
                    if (viewState.heroResources.size > 1) {
                        ViewPagerBlock(viewState.heroResources, callRoadAssistance, exportRides, { goToNavDestination(it) })
                    } else {
                        GetStartedBlock(viewState.heroResources, callRoadAssistance, exportRides, { goToNavDestination(it) })
                    }
                    InAppServiceBlock(viewState.inAppServices, { navigateToFeature(it) })
                    // The contract button and its description appear or disappear together, under
                    // this one flag. hasConnectedContract, passed to the bottom bar, is a separate
                    // value.
                    if (viewState.showConnectContractBox) {
                        ButtonMediumSecondary(
                            modifier =
                                Modifier
                                    .padding(16.dp)
                                    .testTag("HOMESCREEN_BOTTOM_BUTTON"),
                            text = stringResource(id = R.string.addcontract_button_title),
                            onClick = bottomButtonAction,
                        )
                        BottomDescription()
                    }
                }
            }
        }
    }
}
