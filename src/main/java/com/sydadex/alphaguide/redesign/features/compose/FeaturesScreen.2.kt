package com.sydadex.alphaguide.redesign.features.compose

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.cardelivery.view.createCarDeliveryDeliveredViewData
import com.sydadex.alphaguide.cardelivery.view.createCarDeliveryRegisteredViewData
import com.sydadex.alphaguide.redesign.features.FeaturesViewModel
import com.sydadex.alphaguide.redesign.features.model.FeaturesNavigation
import com.sydadex.alphaguide.utils.showNoInternetDialog

// Collects the feature and car delivery view states, runs the screen's one-off side effects
// and hands its callbacks on to FeatureContent.
@Composable
fun FeaturesScreen(
    viewModel: FeaturesViewModel,
    carDeliveryViewModel: CarDeliveryViewModel,
    navigation: FeaturesNavigation,
) {
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    val carDeliveryState = carDeliveryViewModel.featureScreenViewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The result code is ignored: whatever the launched screen returns, a logged-in user gets a
    // reload of the car delivery resource, and a logged-out user goes to reservation only when the
    // delivery flow is available.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            val isUserLoggedIn = context.getLocalUserSettings().isUserLoggedIn
            if (isUserLoggedIn) {
                carDeliveryViewModel.loadUserCarDeliveryResource()
            }
            if (!isUserLoggedIn && context.isCarDeliveryFlowAvailable()) {
                carDeliveryViewModel.navigateToCarReservation()
            }
        }

    // With the Unit key, the effect runs once while the intent stays non-null. A later intent only
    // relaunches it after the value has gone null, so didShowShareDialog has to clear it.
    state.value.sharingIntent?.let { intent ->
        LaunchedEffect(Unit) {
            context.startActivity(intent)
            viewModel.didShowShareDialog()
        }
    }

    LaunchedEffect(Unit) {
        viewModel.triggerEmmaNativeAd()
    }
    LaunchedEffect(Unit) {
        viewModel.executeEmmaTriggerActionWhenAuthenticated(FeaturesScreenEmmaAction(viewModel))
    }

    // The error toast follows the same rule: it shows again only after didShowErrorMessage has
    // cleared the message.
    state.value.errorMessage?.let { message ->
        LaunchedEffect(Unit) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.didShowErrorMessage()
        }
    }

    // Keyed on errorType, so the same no-connection error twice in a row shows one dialog. The
    // cast throws if the context is not an Activity.
    LaunchedEffect(carDeliveryState.value.errorType) {
        if (carDeliveryState.value.errorType == CarDeliveryViewModel.CarDeliveryErrorType.NO_CONNECTION_ERROR) {
            showNoInternetDialog(
                launcher = launcher,
                activity = context as Activity,
            )
        }
    }

    val carDeliveryRegisteredViewData =
        createCarDeliveryRegisteredViewData(
            onDeliveryDetailsClicked = {
                navigation.carDeliveryDetailsClicked()
            },
            onHideDeliveryProcessClicked = {
                carDeliveryViewModel.hideDeliveredCarResource()
            },
        )

    val delivered = state.value.hasConnectedContract
    val carDeliveryDeliveredViewData =
        createCarDeliveryDeliveredViewData(
            deliveredMessageRes = if (delivered) R.string.car_delivery_information_deliveredcar_body else R.string.car_delivery_information_no_contract_deliveredcar_body,
            onDeliveryDetailsClicked = {
                navigation.carDeliveryDeliveredDetailsClicked(hasConnectedContract = state.value.hasConnectedContract)
            },
            onHideDeliveryProcessClicked = {
                carDeliveryViewModel.hideDeliveredCarResource()
            },
        )

    FeatureContent(
        viewState = state.value,
        carDeliveryState = carDeliveryState.value,
        carDeliveryRegisteredViewData = carDeliveryRegisteredViewData,
        carDeliveryDeliveredViewData = carDeliveryDeliveredViewData,
        onViewCreditScoreClickedAction = {
            navigation.featureCreditScoringClicked()
        },
        onViewCreditAbilityClickedAction = {
            navigation.featureCarFinancingClicked(delivered = state.value.hasConnectedContract)
        },
        onRetry = {
            viewModel.retry()
        },
        onOfflineConfigRetry = {
            viewModel.loadOfflineConfig(context)
        },
        onFeatureSelectedActionUi = { featureItem ->
            navigation.onFeatureItemClickedUi(item = featureItem)
        },
        onFeatureSelectedActionAstro = {
            navigation.featureAstroClicked(state.value.isWalletTermsAndConditionsEnabled)
        },
        onFeatureSelectedActionCore = { featureItem ->
            navigation.onFeatureItemClickedCore(item = featureItem)
        },
        onLaunchReservationAction = {
            carDeliveryViewModel.navigateToCarReservation()
        },
    )
}
