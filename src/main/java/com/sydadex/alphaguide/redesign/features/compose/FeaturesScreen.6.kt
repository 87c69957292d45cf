package com.sydadex.alphaguide.redesign.features.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.redesign.features.FeaturesFragmentDirections
import com.sydadex.alphaguide.redesign.features.FeaturesViewModel
import com.sydadex.alphaguide.redesign.features.model.FeaturesNavigation
import com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.navigateWithSlide

// Click and state handlers for the features screen: navigation across tabs, marking car
// delivery screens as shown, exporting rides and calling the hotline.
@Composable
fun FeaturesScreen(
    navigation: FeaturesNavigation,
    featuresViewModel: FeaturesViewModel,
    carDeliveryViewModel: CarDeliveryViewModel,
    viewState: State<FeaturesViewState>,
) {
    val context = LocalContext.current

    fun openCarDelivery() {
        navigation.navigateAcrossTabs(MyProfileFragmentDirections.actionToCarDelivery())
    }

    fun markCarDeliveryRegisteredShown() {
        carDeliveryViewModel.setCarDeliveryRegisteredScreenShown()
    }

    fun markCarDeliveryDeliveredShown() {
        carDeliveryViewModel.setCarDeliveryDeliveredScreenShown()
    }

    fun markCarDeliverySnackbarShown() {
        carDeliveryViewModel.setCarDeliverySnackbarShown()
    }

    fun openContractsOrConnect() {
        val state = viewState.value
        // The state is read when the click happens, not when composed, so the choice follows the
        // latest contract status.
        if (state.hasConnectedContract) {
            navigation.navigateAcrossTabs(
                com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections.actionMyprofilefragmentToContractsMgmtFragment(),
            )
        } else {
            // Without a connected contract, the connect flow opens and gets the profile tab id.
            navigation.navigateAcrossTabs(
                com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections.actionToConnectContractFragment(R.id.nav_bar_profile),
            )
        }
    }

    fun openConnectContractOrCarDelivery() {
        val showConnectContract = viewState.value.showConnectContractBox
        if (showConnectContract) {
            // This branch navigates inside the current controller and passes the home tab id. The
            // other branch switches to the profile tab's car delivery destination.
            navigation.navController().navigate(FeaturesFragmentDirections.actionToConnectContractFragment(R.id.nav_bar_home))
        } else {
            navigation.navigateAcrossTabs(com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections.actionToCarDelivery())
        }
    }

    fun navigateToSlide(destinationId: Int) {
        navigation.navController().navigateWithSlide(destinationId)
    }

    fun navigateToSlideFromSnackbar(destinationId: Int) {
        navigation.navController().navigateWithSlide(destinationId)
    }

    fun callHotline() {
        val hotlineNumber = featuresViewModel.getHotlineNumber()
        // A null hotline number makes the click do nothing; no dialer is opened.
        if (hotlineNumber != null) {
            MiscUtils.callPhoneNumber(context, hotlineNumber)
        }
    }

    fun exportRidesClicked() {
        featuresViewModel.exportRides()
    }

}

/**
 * Resets the car delivery states and checks for an upcoming contract, but only when the
 * network is available.
 */
fun checkInternetAndFetchData(context: Context, viewModel: CarDeliveryViewModel) {
    // When offline, car delivery states are neither reset nor refetched and keep their current
    // values.
    if (MiscUtils.isNetworkAvailable(context)) {
        viewModel.resetCarDeliveryStates()
        viewModel.checkForUpcomingContract(true)
    }
}
