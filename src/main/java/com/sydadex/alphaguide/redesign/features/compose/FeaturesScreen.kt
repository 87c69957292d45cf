/*
 * Builds the home features screen in Jetpack Compose. FeaturesScreen reads the features and car
 * delivery state, turns view model and navigation calls into plain callbacks, runs one-off effects
 * (sharing, toasts, ad triggers, a no-internet dialog) and hands everything to FeatureContent.
 * FeatureContent chooses between a hero pager and a single hero card by the number of hero
 * entries, then lists the in-app services and, when the state asks for it, a connect-contract
 * button. Clicks from cards and service items travel upward as Int destination ids until
 * FeaturesScreen turns them into navController navigations. One SnackbarHostState from
 * FeatureContent is shared by the bottom bar and the host that draws its snackbars.
 */
package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.redesign.features.model.InAppServiceData
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_dark_grey
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackbarVisuals
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryDeliveredViewData
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryFullScreenViewData
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.redesign.features.model.FeaturesViewState
import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydadex.alphaguide.cardelivery.view.createCarDeliveryDeliveredViewData
import com.sydadex.alphaguide.cardelivery.view.createCarDeliveryRegisteredViewData
import com.sydadex.alphaguide.redesign.features.FeaturesFragmentDirections
import com.sydadex.alphaguide.redesign.features.FeaturesViewModel
import com.sydadex.alphaguide.redesign.features.model.FeaturesNavigation
import com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.navigateWithSlide
import com.sydadex.alphaguide.utils.showNoInternetDialog
import androidx.compose.ui.tooling.preview.Preview
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.features.model.FeatureWithStatus
import java.util.logging.Logger

// Shows the block title and, when available, the first hero feature as a single item.
@Composable
fun GetStartedBlock(
    heroes: List<Triple<HeroFeatureType.Res?, FeatureType.TagLabelRes?, HeroFeatureType>>,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onIndexClick: (Int) -> Unit,
) {
    // With an empty list only the title is drawn. Otherwise only heroes[0] is used and any further
    // entries are ignored; if its resource part is null, nothing appears below the title.
    // FeatureContent calls this block only when there are zero or one hero entries.
    Column {
        BlockTitle(R.string.home_heroes_header_title)
        if (heroes.isNotEmpty()) {
            val triple = heroes[0]
            val res = triple.first
            // FeatureContent passes callRoadAssistance as onFirstClick and exportRides as
            // onSecondClick. By position, FeatureSingleItem therefore receives exportRides and
            // then callRoadAssistance, which is the order ViewPagerBlock names as onExportRides
            // and onCallRoadAssistance.
            if (res != null) {
                // The wrapper is rebuilt only when onIndexClick changes identity, so across other
                // recompositions FeatureSingleItem keeps getting the same lambda instance.
                val onItemIndexClick = remember(onIndexClick) {
                    { index: Int -> onIndexClick(index) }
                }
                // The second click handler is passed before the first one.
                FeatureSingleItem(
                    Modifier,
                    triple.third.type,
                    res.img,
                    triple.second,
                    res.header1,
                    res.header2,
                    res.textExpanded,
                    res.buttonText,
                    res.buttonAction,
                    res.carouselShade,
                    res.extraTextArgs?.toTypedArray(),
                    onSecondClick,
                    onFirstClick,
                    onItemIndexClick,
                    res.testTag,
                )
            }
        }
    }
}

// In-app service composables of the features screen:
// the block, its horizontally scrolling menu, and a single row with its items.
@Composable
fun InAppServiceBlock(list: List<InAppServiceData>, onItemClick: (Int) -> Unit) {
    // Title, then the scrolling service menu, then a fixed 32dp gap before whatever FeatureContent
    // places next; indexes from the menu are forwarded unchanged.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BlockTitle(R.string.home_heroactions_header_title)
        InAppServiceMenu(list) { index -> onItemClick(index) }
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun InAppServiceMenu(list: List<InAppServiceData>, onItemClick: (Int) -> Unit) {
    // Padding comes before horizontalScroll, so the 16dp start inset sits outside the scrolling
    // viewport and does not scroll with the items. Each row adds its own 16dp start padding, so
    // the first item starts 32dp from the menu edge and neighbouring rows are 16 + 16 = 32dp
    // apart.
    Row(
        modifier = Modifier
            .padding(start = 16.dp)
            .horizontalScroll(rememberScrollState())
            .testTag("HOME_PAGE_IN_APP_SERVICE_MENU_TEST_TAG"),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // One column per InAppServiceData, in list order; an empty list leaves the row with no
        // children.
        list.forEach { item ->
            InAppServiceRow(item) { index -> onItemClick(index) }
        }
    }
}

@Composable
fun InAppServiceRow(data: InAppServiceData, onItemClick: (Int) -> Unit) {
    Column(
        modifier = Modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each slot is optional and a null item is skipped, so a column can hold zero, one or two
        // items.
        data.firstFeatureItem?.let { item ->
            InAppServiceItem(item) { index -> onItemClick(index) }
        }
        // The 8dp spacer is emitted even when one or both items are null, so an empty column still
        // takes 8dp of height.
        Spacer(Modifier.height(8.dp))
        data.secondFeatureItem?.let { item ->
            InAppServiceItem(item) { index -> onItemClick(index) }
        }
    }
}

/**
 * FeatureContent uses this block only when there are at least two hero entries. There is one page
 * per entry, and rememberPagerState starts at the first page and keeps the current page across
 * recompositions.
 */
@ExperimentalPagerApi // This component is experimental, use with caution!
@Composable
fun ViewPagerBlock(
    pagerList: List<Triple<HeroFeatureType.Res?, FeatureType.TagLabelRes?, HeroFeatureType>>,
    callRoadAssistance: () -> Unit,
    exportRides: () -> Unit,
    goToNavDestination: (Int) -> Unit,
) {
    // This is the default pager state to manage pager movements.
    val pagerState = rememberPagerState()
    Column(Modifier.fillMaxWidth()) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
        )

        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
            }
        }
        // Create a horizontal pager to move through the carousel cards.
        HorizontalPager(
            count = pagerList.size,
            modifier = Modifier.testTag("HOME_PAGE_HORIZONTAL_PAGER_TEST_TAG"),
            state = pagerState,
            reverseLayout = false,
            itemSpacing = 0.dp,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
        ) { page ->
            if (pagerList.isNotEmpty()) {
                // Because count equals pagerList.size, page always lies in 0 until size. An entry
                // whose resource part is null renders an empty page that can still be swiped to.
                pagerList[page].let { pagerListItem ->
                    pagerListItem.first?.let { data ->
                        data.let { featureSingleCard ->
                            Box(Modifier.padding(horizontal = 4.dp), contentAlignment = Alignment.TopStart) {
                                // The pager's 12dp content padding plus the box's 4dp gives 16dp
                                // from the screen edge to the card. With itemSpacing at 0,
                                // neighbouring cards sit 8dp apart (4 + 4). extraTextArgs is
                                // null when the card has no extraTextArgs.
                                FeatureSingleItem(
                                    modifier = Modifier,
                                    featureType = pagerListItem.third.type,
                                    imageRes = featureSingleCard.img,
                                    tagLabel = pagerListItem.second,
                                    subHeaderRes = featureSingleCard.header1,
                                    headerRes = featureSingleCard.header2,
                                    descriptionRes = featureSingleCard.textExpanded,
                                    btnTextRes = featureSingleCard.buttonText,
                                    buttonAction = featureSingleCard.buttonAction,
                                    gradientColors = featureSingleCard.carouselShade,
                                    extraTextArgs = featureSingleCard.extraTextArgs?.toTypedArray(),
                                    onExportRides = exportRides,
                                    onCallRoadAssistance = callRoadAssistance,
                                    onNavDestination = goToNavDestination,
                                    testTag = featureSingleCard.testTag,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun BlockTitle(id: Int) {
    // Kotlin's uppercase() converts with the invariant root locale, so title casing does not
    // follow the device language.
    Text(
        text = stringResource(id).uppercase(),
        modifier = Modifier.padding(
            start = 32.dp,
            top = 16.dp,
            end = 32.dp,
            bottom = 16.dp,
        ),
        style = AlphaTheme.typography.subtitle2,
    )
}

@Composable
fun BottomDescription() {
    // Shown only under the connect-contract button, centred in dark grey with the same 32dp side
    // insets as the block titles.
    Text(
        text = stringResource(id = R.string.home_connect_contract_explanation),
        modifier = Modifier.padding(
            start = 32.dp,
            top = 0.dp,
            end = 32.dp,
            bottom = 16.dp,
        ),
        color = alpha_dark_grey,
        textAlign = TextAlign.Center,
        style = AlphaTheme.typography.subtitle2,
    )
}

// Lays out the scaffold, the hero section, the in-app services list and the
// connect-contract button.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FeatureContent(
    viewState: FeaturesViewState,
    carDeliveryViewState: CarDeliveryViewModel.FeatureScreenViewState,
    carDeliveryRegisteredViewData: CarDeliveryFullScreenViewData,
    carDeliveryDeliveredViewData: CarDeliveryDeliveredViewData,
    navigateToCarDeliveryDetails: () -> Unit,
    carDeliveredAction: () -> Unit,
    exportRides: () -> Unit,
    callRoadAssistance: () -> Unit,
    goToNavDestination: (Int) -> Unit,
    bottomButtonAction: () -> Unit,
    navigateToFeature: (Int) -> Unit,
    onDeliverySnackbarShown: () -> Unit,
) {
    // remember keeps one host across recompositions. The same instance goes to the bottom bar and
    // to SnackbarHost, so snackbars the bar raises are drawn here; a fresh instance per
    // recomposition would drop the snackbar currently shown.
    val snackBarHostState = remember { SnackbarHostState() }

    // The home lies above the bottom navigation, which keeps the navigation bar's inset itself; its bottom
    // bar only shows dialogs and snackbars, so it gets no padded, shadowed bar that would hide the content.
    AlphabetScaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {},
        showBottomBarShadow = false,
        contentArrangement = Arrangement.spacedBy(16.dp),
        bottomBar = {
            FeatureContentBottomBar(
                viewState = carDeliveryViewState,
                isSelectContractInAccount = viewState.hasConnectedContract,
                carDeliveryRegisteredViewData = carDeliveryRegisteredViewData,
                carDeliveryDeliveredViewData = carDeliveryDeliveredViewData,
                showUpdateTransparencyBottomSheet = navigateToCarDeliveryDetails,
                markStatusAsHandled = onDeliverySnackbarShown,
                openCarDelivery = carDeliveredAction,
                snackbarHostState = snackBarHostState,
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState,
                // The delivery snackbars carry AlphabetSnackbarVisuals: their View action and close icon.
                snackbar = { snackbarData ->
                    val visuals = snackbarData.visuals as? AlphabetSnackbarVisuals
                    if (visuals == null) {
                        // Any snackbar whose visuals are not AlphabetSnackbarVisuals falls back to
                        // the default Material look, with no close icon.
                        Snackbar(snackbarData)
                    } else {
                        AlphabetSnackBar(
                            text = visuals.message,
                            actionText = visuals.actionLabel,
                            action = visuals.action,
                            rightIcon = visuals.rightIcon,
                            iconTint = visuals.iconTint,
                            rightIconAction = visuals.rightIconAction,
                        )
                    }
                },
            )
        },
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // While loading, only the centred spinner is drawn; the header, heroes and services
            // appear once isLoading turns false.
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
                        subTitle = stringResource(id = R.string.home_header_subtitle),
                    )
                    // Example: three hero entries give a three-page pager, one entry gives a
                    // single card, and zero entries show only the block title. Both blocks get the
                    // callbacks in the order road assistance, export rides, destination.
                    if (viewState.heroResources.size > 1) {
                        ViewPagerBlock(viewState.heroResources, callRoadAssistance, exportRides, { goToNavDestination(it) })
                    } else {
                        GetStartedBlock(viewState.heroResources, callRoadAssistance, exportRides, { goToNavDestination(it) })
                    }
                    // Service item clicks reach navigateToFeature, which FeaturesScreen turns into
                    // a slide navigation to that destination id.
                    InAppServiceBlock(viewState.inAppServices, { navigateToFeature(it) })
                    // The button and its explanation text appear or disappear together, both
                    // controlled by showConnectContractBox.
                    if (viewState.showConnectContractBox) {
                        ButtonMediumSecondary(
                            modifier =
                                Modifier
                                    .padding(16.dp)
                                    .testTag("HOMESCREEN_BOTTOM_BUTTON"),
                            title = stringResource(id = R.string.addcontract_button_title),
                            onClick = bottomButtonAction,
                        )
                        BottomDescription()
                    }
                }
            }
        }
    }
}

// The features screen: click and state handlers (navigation across tabs, marking car delivery
// screens as shown, exporting rides and calling the hotline), the screen's one-off side effects,
// and FeatureContent with those callbacks.
@Composable
fun FeaturesScreen(
    navigation: FeaturesNavigation,
    featuresViewModel: FeaturesViewModel,
    carDeliveryViewModel: CarDeliveryViewModel,
    viewState: State<FeaturesViewState>,
) {
    // Used by callHotline, the share activity start, the Toast and the no-internet dialog; the
    // dialog path casts it to Activity.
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

    // Reads viewState.value at click time, so the branch follows the latest state. With a
    // connected contract it opens contracts management; otherwise it opens connect contract with
    // the profile tab id. Both paths go through navigateAcrossTabs.
    fun openContractsOrConnect() {
        val state = viewState.value
        if (state.hasConnectedContract) {
            navigation.navigateAcrossTabs(
                com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections.actionMyprofilefragmentToContractsMgmtFragment(),
            )
        } else {
            navigation.navigateAcrossTabs(
                com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections.actionToConnectContractFragment(R.id.nav_bar_profile),
            )
        }
    }

    // When showConnectContractBox is true, it navigates on this tab's own controller and passes
    // the home tab id. Otherwise it crosses tabs to car delivery, the same target as
    // openCarDelivery.
    fun openConnectContractOrCarDelivery() {
        val showConnectContract = viewState.value.showConnectContractBox
        if (showConnectContract) {
            navigation.navController().navigate(FeaturesFragmentDirections.actionToConnectContractFragment(R.id.nav_bar_home))
        } else {
            navigation.navigateAcrossTabs(com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections.actionToCarDelivery())
        }
    }

    // navigateToSlide and navigateToSlideFromSnackbar do the same thing; FeatureContent wires them
    // to hero-card destinations and in-app service clicks respectively.
    fun navigateToSlide(destinationId: Int) {
        navigation.navController().navigateWithSlide(destinationId)
    }

    fun navigateToSlideFromSnackbar(destinationId: Int) {
        navigation.navController().navigateWithSlide(destinationId)
    }

    fun callHotline() {
        // A null hotline number makes the tap do nothing, with no feedback to the user.
        val hotlineNumber = featuresViewModel.getHotlineNumber()
        if (hotlineNumber != null) {
            MiscUtils.callPhoneNumber(context, hotlineNumber)
        }
    }

    fun exportRidesClicked() {
        featuresViewModel.exportRides()
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // errorType changes are not observed in the background.
    val carDeliveryState = carDeliveryViewModel.featureScreenViewState.collectAsStateWithLifecycle()
    // Back from the system settings opened by the no-internet dialog, the car delivery data is
    // fetched again when the network is available.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            // The result code and data are ignored; any return from the launched activity triggers
            // the network check.
            checkInternetAndFetchData(context, carDeliveryViewModel)
        }

    // The effect exists only while sharingIntent is non-null, and its Unit key means it runs once
    // for each such stretch. A second non-null intent that replaces the first without passing
    // through null would not start another activity.
    viewState.value.sharingIntent?.let { intent ->
        LaunchedEffect(Unit) {
            context.startActivity(intent)
            featuresViewModel.didShowShareDialog()
        }
    }

    // Both Unit-keyed effects run once each time the screen enters composition, not on
    // recomposition. They run in separate coroutines, so neither waits for the other.
    LaunchedEffect(Unit) {
        featuresViewModel.triggerEmmaNativeAd()
    }
    LaunchedEffect(Unit) {
        featuresViewModel.executeEmmaTriggerActionWhenAuthenticated(FeaturesScreenEmmaAction(featuresViewModel))
    }

    // Same pattern as sharing: the toast shows when errorMessage becomes non-null.
    // didShowErrorMessage is reported right after show(), not after the toast disappears.
    viewState.value.errorMessage?.let { message ->
        LaunchedEffect(Unit) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            featuresViewModel.didShowErrorMessage()
        }
    }

    // Keyed on errorType, the effect restarts only when the type changes, so NO_CONNECTION_ERROR
    // arriving twice in a row shows the dialog once. The cast requires the composition's context
    // to be an Activity.
    LaunchedEffect(carDeliveryState.value.errorType) {
        if (carDeliveryState.value.errorType == CarDeliveryViewModel.CarDeliveryErrorType.NO_CONNECTION_ERROR) {
            showNoInternetDialog(
                activityResult = launcher,
                activity = context as Activity,
            )
        }
    }

    // Rebuilt on every recomposition. Both view data objects send hide clicks to
    // hideDeliveredCarResource, but their details buttons lead to different destinations.
    val carDeliveryRegisteredViewData =
        createCarDeliveryRegisteredViewData(
            onDeliveryDetailsClicked = {
                openCarDelivery()
            },
            onHideDeliveryProcessClicked = {
                carDeliveryViewModel.hideDeliveredCarResource()
            },
            onViewShown = { markCarDeliveryRegisteredShown() },
        )

    // Example: with hasConnectedContract true, the delivered-car body is chosen and the details
    // button opens contracts management. With false, the no-contract body is chosen and the button
    // opens connect contract, so the message matches the button.
    val delivered = viewState.value.hasConnectedContract
    val carDeliveryDeliveredViewData =
        createCarDeliveryDeliveredViewData(
            deliveredMessageRes = if (delivered) R.string.car_delivery_information_deliveredcar_body else R.string.car_delivery_information_no_contract_deliveredcar_body,
            onDeliveryDetailsClicked = {
                openContractsOrConnect()
            },
            onHideDeliveryProcessClicked = {
                carDeliveryViewModel.hideDeliveredCarResource()
            },
            onViewShown = { markCarDeliveryDeliveredShown() },
        )

    // carDeliveredAction and the delivered card's details button share openContractsOrConnect,
    // while navigateToCarDeliveryDetails opens car delivery directly.
    FeatureContent(
        viewState = viewState.value,
        carDeliveryViewState = carDeliveryState.value,
        carDeliveryRegisteredViewData = carDeliveryRegisteredViewData,
        carDeliveryDeliveredViewData = carDeliveryDeliveredViewData,
        navigateToCarDeliveryDetails = { openCarDelivery() },
        carDeliveredAction = { openContractsOrConnect() },
        exportRides = { exportRidesClicked() },
        callRoadAssistance = { callHotline() },
        goToNavDestination = { navigateToSlide(it) },
        bottomButtonAction = { openConnectContractOrCarDelivery() },
        navigateToFeature = { navigateToSlideFromSnackbar(it) },
        onDeliverySnackbarShown = { markCarDeliverySnackbarShown() },
    )
}

/**
 * Resets the car delivery states and checks for an upcoming contract, but only when the
 * network is available.
 */
fun checkInternetAndFetchData(context: Context, viewModel: CarDeliveryViewModel) {
    // Without network nothing is reset or fetched. With network, the states are reset first and
    // checkForUpcomingContract then runs with true.
    if (MiscUtils.isNetworkAvailable(context)) {
        viewModel.resetCarDeliveryStates()
        viewModel.checkForUpcomingContract(true)
    }
}

/**
 * Tracks the View click first, then runs the action, then dismisses the snackbar currently shown;
 * if none is showing, the dismiss is skipped.
 */
private fun onCarDeliveryToastViewButtonClick(
    onAction: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryToastNotificationViewButtonClicked)
    onAction()
    snackbarHostState.currentSnackbarData?.dismiss()
}

/**
 * Same order as the View handler, but it logs the contract-link event through the shared helper.
 */
private fun onCarDeliveryContractLinkClick(
    onAction: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    addAnalyticsForCarDeliverySnackbarContractLinkAction()
    onAction()
    snackbarHostState.currentSnackbarData?.dismiss()
}

/**
 * Closing only tracks the event and dismisses the current snackbar; it runs no action.
 */
private fun onCarDeliveryDeliveredCloseClick(
    snackbarHostState: SnackbarHostState,
) {
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryToastDeliveredNotificationXcloseClicked)
    snackbarHostState.currentSnackbarData?.dismiss()
}

fun addAnalyticsForCarDeliverySnackbarContractLinkAction() {
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryToastDeliveredNotificationContractLinkButtonClicked)
}

/**
 * Logs the registered notification's delivery status button click; unlike the private handlers, it
 * only tracks and runs no action.
 */
fun addAnalyticsForCarDeliveryRegisteredNotificationActionButton() {
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryRegisteredNotificationDeliverystatusButtonClicked)
}

/**
 * Forwards the index unchanged, with no tracking; the in-app service variants below do the same.
 */
private fun onGetStartedItemClick(onClick: (Int) -> Unit, index: Int) {
    onClick(index)
}

private fun onInAppServiceBlockItemClick(
    onClick: (Int) -> Unit,
    index: Int
) = onClick(index)

private fun onInAppServiceMenuItemClick(
    onClick: (Int) -> Unit,
    index: Int
) = onClick(index)

private fun onInAppServiceRowClick(
    onClick: (Int) -> Unit,
    index: Int
) = onClick(index)

private fun onInAppServiceRowActionClick(
    onClick: (Int) -> Unit,
    index: Int
) = onClick(index)

/**
 * The analytics event carries the feature type's name. The click forwards that feature's
 * destination rather than a list position, so receivers get a destination id.
 */
private fun onInAppServiceItemClick(
    status: FeatureWithStatus,
    onClick: (Int) -> Unit
) {
    AnalyticsModule.analyticsDelegate.trackEvent(
        AnalyticsKeys.Home.Screen.pressedFeature(
            status.featureType.name
        )
    )
    onClick(status.featureType.destination)
}

// The preview body was removed by the shrinker; calling it only reports the missing method.
@Preview
@Composable
fun FeatureScreenPreview() {
    // The severe log is written before the throw, so it is recorded even when the exception is
    // caught; calling this preview always fails with a RuntimeException.
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.redesign.features.compose.FeaturesScreenKt: void FeatureScreenPreview(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.redesign.features.compose.FeaturesScreenKt: void FeatureScreenPreview(androidx.compose.runtime.Composer,int)")
}
