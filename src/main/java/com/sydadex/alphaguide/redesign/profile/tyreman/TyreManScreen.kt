/*
 * Renders the tyre management profile screen in Jetpack Compose from state held by TyreViewModel.
 * TyreManRoot collects the view state and the selected season, and on success it puts a
 * storage-location button in the bottom bar. It hands both values to TyreManBody, which shows a
 * loading spinner, an error view or the data body. TyreDataBody shows the summer/winter switch
 * and, through a crossfade, rows for quantity, tyre size, winter-only rims and included services.
 * Each row has an info icon that calls a popup lambda supplied by the caller. Season taps go back
 * to the view model's saveSelectedSeason, and the screen redraws when a new season is collected.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_dark_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.repository.user.StorageLocation
import com.sydadex.alphaguide.repository.user.TyreQuota
import com.sydadex.alphaguide.repository.user.TyreSubservice
import com.sydadex.alphaguide.utils.logInfo

// Plain white full-size placeholder with no content
val tyreManScreenLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
    }
}

/**
 * Entry composable for the screen; every popup and navigation action arrives as a caller lambda,
 * so this code only reports taps and never shows popups or navigates by itself.
 */
@Composable
fun TyreManRoot(
    showTyreTypeInfoPopUp: () -> Unit,
    showRimsInfoPopUp: () -> Unit,
    showQuantityInfoPopUp: () -> Unit,
    showTyreServicesPopUp: () -> Unit,
    viewModel: TyreViewModel,
    navigateToPoi: (StorageLocation) -> Unit,
    onBackClick: () -> Unit,
) {
    // Both flows are observed as Compose state, so any new status or season recomposes the
    // scaffold and the body below.
    val viewState by viewModel.tyreManViewState.collectAsState()
    val selectedSeason by viewModel.tyreManSelectedSeason.collectAsState()

    AlphabetScaffold(modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()
        .statusBarsPadding()
        .testTag("TYRE_MANAGEMENT_ROOT_VIEW_TEST_TAG"),
        topBar = {
            AlphaTopAppBar(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                navigationAction = onBackClick
            )
        },
        bottomBar = {
            if (viewState is TyreManStatus.Success) {
                // viewState is a delegated property, so Kotlin cannot smart-cast it after the
                // is-check and the cast is written out explicitly.
                with(viewState as TyreManStatus.Success) {
                    // The button appears only when at least one storage location exists, and its
                    // click passes the first entry of the list to navigateToPoi, so with several
                    // locations only the first is reachable here.
                    if (quota.tirestoragelocation.isNotEmpty()) {
                        val buttonText =
                            stringResource(id = R.string.tyre_management_main_storage_location_button_title)
                        ButtonMediumPrimary(
                            title = buttonText,
                            onClick = {
                                navigateToPoi((viewState as TyreManStatus.Success).quota.tirestoragelocation.first())
                            },
                            modifier = Modifier,
                            shape = RoundedCornerShape(5.dp)
                        )
                    }
                }

            }
        },
        backgroundColor = alpha_white
    ) {
        // The body gets the same collected status and season plus the view model itself, which it
        // uses for the season check, service filtering and saving the season.
        TyreManBody(
            modifier = Modifier,
            status = viewState,
            season = selectedSeason,
            model = viewModel,
            showTyreTypeInfoPopUp = showTyreTypeInfoPopUp,
            showRimsInfoPopUp = showRimsInfoPopUp,
            showQuantityInfoPopUp = showQuantityInfoPopUp,
            showTyreServicesPopUp = showTyreServicesPopUp
        )
    }
}

@Composable
fun TyreManBody(
    modifier: Modifier,
    status: TyreManStatus,
    season: TyreSeason,
    model: TyreViewModel,
    showTyreTypeInfoPopUp: () -> Unit,
    showRimsInfoPopUp: () -> Unit,
    showQuantityInfoPopUp: () -> Unit,
    showTyreServicesPopUp: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 32.dp, top = 8.dp, end = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start
    ) {

        PretextHeaderComp(
            data =
            PreTextHeaderData(
                title = stringResource(id = R.string.tyre_management_main_header_title), subTitle = stringResource(
                    R.string.tyre_management_main_header_subtitle
                )
            )
        )

        // The when covers every TyreManStatus: success renders the data, an error renders
        // ErrorView by its type, and loading shows a spinner.
        when (status) {
            is TyreManStatus.Success -> {

                // Both values come from the view model using the loaded quota; hasSeasonDetails
                // also depends on the season, so it is recomputed whenever a new season is
                // collected.
                val hasSeasonDetails = model.hasSeasonalDetails(status.quota, season)
                val list = model.filterServices(status.quota)

                TyreDataBody(
                    hasSeasonDetails,
                    season,
                    status.quota,
                    showTyreTypeInfoPopUp,
                    showRimsInfoPopUp,
                    showQuantityInfoPopUp,
                    showTyreServicesPopUp,
                {
                        // Season taps only go to the view model; the shown season changes only
                        // when tyreManSelectedSeason, collected in TyreManRoot, emits a new value.
                        model.saveSelectedSeason(it)
                    },
                    list
                )
            }

            is TyreManStatus.Error -> ErrorView(type = status.errorType)
            // Loading is a singleton object, so it is matched by equality rather than by type.
            TyreManStatus.Loading -> AlphabetLoadingSpinner()
        }
    }
}

/**
 * Emits its children straight into the caller's Column, so the intro text, switch, crossfaded
 * details and final spacer take the 32dp spacing set in TyreManBody.
 */
@Composable
fun TyreDataBody(
    hasSeasonDetails: Boolean,
    season: TyreSeason,
    quota: TyreQuota,
    showTyreTypeInfoPopUp: () -> Unit,
    showRimsInfoPopUp: () -> Unit,
    showQuantityInfoPopUp: () -> Unit,
    showTyreServicesPopUp: () -> Unit,
    saveSelectedSeason: (TyreSeason) -> Unit,
    services: List<TyreSubservice>
) {

    // LocalContext can only be read during composition, so the context is captured here for the
    // logging done later inside the season-change callback.
    val context = LocalContext.current

    // When viewing tire details page, trigger analytics event based on the season.
    SideEffect {
        // SideEffect runs after every successful recomposition of this composable, not only when
        // the season changes, so the season's event is tracked again on each recomposition.
        when (season) {
            TyreSeason.SUMMER -> {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.TireManagement.displaySummerTyreManagementDetails)
            }

            TyreSeason.WINTER -> {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.TireManagement.displayedWinterTyreManagementDetails)
            }
        }
    }

    Text(
        text = stringResource(id = R.string.tyre_management_main_overview_intro),
        style = AlphaTheme.typography.body
    )

    // The lambda captures the season of this composition, so the log shows old and new value, for
    // example SUMMER > WINTER, before the change is passed on.
    val onTyreSeasonChange = { newSeason: TyreSeason ->
        context.logInfo("selectedTyreSeasonChange", season, ">", newSeason)
        saveSelectedSeason(newSeason)
    }

    SummerWinterSwitch(season, onTyreSeasonChange)

    // A missing size for the chosen season falls back to the generic not-available text; this
    // value is computed from the outer season, outside the crossfade.
    val tyreSize = when (season) {
        TyreSeason.SUMMER -> quota.summertyresize ?: stringResource(R.string.generic_na)

        TyreSeason.WINTER -> quota.wintertyresize ?: stringResource(R.string.generic_na)
    }

    // getRimName yields a string resource id, which is resolved with stringResource only when the
    // winter rims row is built.
    val rimNameRes = TyreQuota.getRimName(quota)
    // Crossfade keeps the old content alive while it fades to the new one, so inside the lambda
    // the parameter selectedTyreSeasonState, not season, decides which season each of the two
    // overlapping contents renders.
    Crossfade(targetState = season) { selectedTyreSeasonState ->
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Quantity(hasSeasonDetails, quota, selectedTyreSeasonState, showQuantityInfoPopUp)
            TwoLineBox(
                stringResource(R.string.tyre_management_main_details_tires_typesize_title),
                tyreSize,
                showTyreTypeInfoPopUp
            )

            if (selectedTyreSeasonState == TyreSeason.WINTER) {
                // Zero rims gives the not-available text; otherwise the count, rims label and rim
                // name are joined, for example 4 becomes "4 <rims label>, <rim name>".
                val rimsText =
                    if (quota.includedrims == 0) stringResource(R.string.generic_na)
                    else "${quota.includedrims} ${
                        stringResource(R.string.tyre_management_main_overview_count_rims)
                    }, " + stringResource(id = rimNameRes)

                TwoLineBox(
                    stringResource(R.string.tyre_management_main_details_rims_title),
                    rimsText,
                    showRimsInfoPopUp
                )
            }

            // The whole services block, header included, is left out when the filtered list is
            // empty.
            if (services.isNotEmpty()) TyreServicesList(services, showTyreServicesPopUp)
        }
    }
    // Adds 64dp of empty space after the details, at the end of the parent column.
    Spacer(
        modifier = Modifier.height(64.dp)
    )
}

/**
 * Builds the quantity row: it picks the tyre count for the season, turns it into display text, and
 * adds the unlimited disclaimer when the count is 99.
 */
@Composable
fun Quantity(
    hasSeasonDetails: Boolean,
    quota: TyreQuota,
    selectedTyreSeason: TyreSeason,
    showQuantityInfoPopUp: () -> Unit
) {

    // An unspecified quota uses its single overall count for both seasons; for example summer 0,
    // winter 0, unspecified 4 gives 4 whichever season is selected.
    val includedTyres = if (quota.isUnspecified()) {
        quota.includedunspecifiedtyres
    } else when (selectedTyreSeason) {
        TyreSeason.SUMMER -> quota.includedsummertyres
        TyreSeason.WINTER -> quota.includedwintertyres
    }

    // Without season details the row shows that season's unavailable message in place of any
    // count.
    val quantityString = if (hasSeasonDetails.not()) {
        when (selectedTyreSeason) {
            TyreSeason.SUMMER -> stringResource(R.string.tyre_management_quota_summer_unavailable)
            TyreSeason.WINTER -> stringResource(R.string.tyre_management_quota_winter_unavailable)
        }
    } else {
        // Branches are checked in order: an unspecified quota uses the overall string with the
        // number as argument, a count of exactly 99 uses the unlimited string, and any other count
        // is the number plus the tyres label, for example "2 <tyres label>".
        when {
            quota.isUnspecified() -> stringResource(
                id = R.string.tyre_management_quota_overall,
                includedTyres.toString()
            )

            includedTyres == 99 -> stringResource(R.string.tyre_management_quota_unlimited)
            else -> includedTyres.toString() + " ${stringResource(id = R.string.tyre_management_main_overview_count_tyres)}"
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TwoLineBox(
            stringResource(R.string.tyre_management_main_details_quantity_title),
            quantityString,
            showQuantityInfoPopUp
        )

        // The disclaimer depends only on the count being 99 and does not look at hasSeasonDetails.
        if (includedTyres == 99) {
            Text(
                text = stringResource(id = R.string.tyre_management_unlimited_tyres_disclaimer),
                color = alpha_dark_grey,
                style = AlphaTheme.typography.h4_regular
            )
        }
    }
}


/**
 * Shows the missing-data illustration above a message chosen by error type; NoTyreQuota and
 * ServerError each map to their own string resource.
 */
@Composable
fun ErrorView(type: TyreManErrorType) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = R.drawable.ic_ico_illustration_missing_data), null)

        val text = when (type) {
            TyreManErrorType.NoTyreQuota ->  stringResource(
                R.string.tyre_management_main_error_no_tyrequota_or_data)
            TyreManErrorType.NoInternet -> ""
            TyreManErrorType.ServerError -> stringResource(R.string.tyre_management_main_error_some)
        }

        Text(
            text = text, color = alpha_black, style = AlphaTheme.typography.body
        )
    }
}

/**
 * Two equal-weight halves align the summer button to the right edge of its half and the winter
 * button to the left, so the pair sits centred with 24dp between them; a tap reports its season
 * even when that season is already selected.
 */
@Composable
fun SummerWinterSwitch(
    selectedTyreSeason: TyreSeason, onTyreSeasonChange: (TyreSeason) -> Unit
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            ToggleButton(selected = selectedTyreSeason == TyreSeason.SUMMER, onClick = {
                onTyreSeasonChange(TyreSeason.SUMMER)
            }, text = stringResource(R.string.tyre_management_main_selector_summer_title))
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            ToggleButton(selected = selectedTyreSeason == TyreSeason.WINTER, onClick = {
                onTyreSeasonChange(TyreSeason.WINTER)
            }, text = stringResource(R.string.tyre_management_main_selector_winter_title))
        }
    }
}

/**
 * Title and content stack in a column that takes 90% of the row width, which leaves the rest for a
 * 32dp info icon whose tap calls function.
 */
@Composable
fun TwoLineBox(title: String, content: String, function: () -> Unit) {
    Row(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title, style = AlphaTheme.typography.h4_medium
            )
            Text(
                text = content, style = AlphaTheme.typography.h4_regular
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ico_info),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clickable {
                    function.invoke()
                },
            tint = alpha_blue
        )
    }
}

/**
 * Maps a subservice code to its string resource id for the five codes listed; TyreServicesList
 * passes the result straight to stringResource.
 */
fun TyreSubservice.locoString() = when (code) {
    10110 -> R.string.tyre_management_subservice_10110
    10112 -> R.string.tyre_management_subservice_10112
    10119 -> R.string.tyre_management_subservice_10119
    10201 -> R.string.tyre_management_subservice_10201
    10551 -> R.string.tyre_management_subservice_10551
    else -> 0
}

/**
 * Renders a header row with its own info icon, then one bulleted line per service in list order,
 * each text looked up through locoString.
 */
@Composable
fun TyreServicesList(services: List<TyreSubservice>, showTyreServicesPopUp: () -> Unit) {
    Column(
        Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.tyre_management_tyre_subservices_header),
                modifier = Modifier.fillMaxWidth(0.9f),
                style = AlphaTheme.typography.h4_medium,
            )
            Icon(
                painter = painterResource(id = R.drawable.ico_info),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        showTyreServicesPopUp.invoke()
                    },
                tint = alpha_blue
            )
        }


        services.forEach {
            Text(
                " \u2022    ${stringResource(id = it.locoString())}",
                style = AlphaTheme.typography.h4_regular
            )
        }


    }
}

/**
 * A season toggle whose colours and border follow selected; the test tag appends label and state,
 * for example label Winter, unselected gives TYRE_MANAGEMENT_TOGGLE_BUTTON_TEST_TAGWinterfalse, so
 * tests can find a button by both.
 */
@Composable
fun ToggleButton(selected: Boolean, onClick: () -> Unit, text: String) {

    val selectedButtonColor = ButtonDefaults.buttonColors(
        backgroundColor = alpha_blue, contentColor = Color.White
    )
    val deselectedButtonColor = ButtonDefaults.buttonColors(
        backgroundColor = Color.White, contentColor = alpha_dark_grey
    )

    Button(
        onClick = onClick,
        modifier = Modifier
            .height(40.dp)
            .testTag(
                "TYRE_MANAGEMENT_TOGGLE_BUTTON_TEST_TAG" + text + selected
            ),
        elevation = null,
        shape = RoundedCornerShape(8.dp),
        border = if (selected) BorderStroke(1.dp, alpha_blue) else null,
        colors = if (selected) selectedButtonColor else deselectedButtonColor
    ) {
        Text(
            text = text,
            style = AlphaTheme.typography.button_small
        )
    }
}

/**
 * True only when neither seasonal count is positive and the unspecified count is; for example (0,
 * 0, 4) gives true, while (2, 0, 4) and (0, 0, 0) give false.
 */
fun TyreQuota.isUnspecified(): Boolean {
    return includedsummertyres < 1 && includedwintertyres < 1 && includedunspecifiedtyres > 0
}

/**
 * The preview applies the theme with empty content, so none of the screen is rendered.
 */
@Preview
@Composable
fun TyreManPreview() {
    AlphabetTheme(content = {
    })
}
