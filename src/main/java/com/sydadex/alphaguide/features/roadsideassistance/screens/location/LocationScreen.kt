/*
 * Renders the first of three roadside assistance steps: the vehicle's looked-up address, a button
 * to edit the location, and a comment field. LocationScreen collects the shared view model's
 * location data and passes plain values into StepOneContent, which shows a spinner, the address,
 * or a fixed no-address title depending on the loading and error flags. The comment text lives in
 * a local MutableState seeded from the view model, and CommentTextInput's change callback writes
 * it back through updateVehicleLocationComment. A non-null error also raises a snackbar whose
 * action re-runs getAddress.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.location

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_medium_grey
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.utils.CommentTextInput
import com.sydadex.alphaguide.features.roadsideassistance.utils.IndicatorItem
import com.sydadex.alphaguide.features.roadsideassistance.utils.IndicatorState
import com.sydadex.alphaguide.features.roadsideassistance.utils.ScreenTitle
import com.sydadex.alphaguide.features.roadsideassistance.utils.SnackbarData
import com.sydadex.alphaguide.features.roadsideassistance.utils.SnackbarScaffold
import com.sydadex.alphaguide.features.roadsideassistance.utils.TopAppBar
import com.sydadex.alphaguide.features.roadsideassistance.utils.defaultPadding

@Composable
fun LocationScreen(
    viewModel: SharedViewModel,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onEditLocation: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsState recomposes this screen whenever locationScreenData emits, and every read
    // below goes through value, so each read sees the latest snapshot.
    val locationState = viewModel.locationScreenData.collectAsState()
    // Keyed on the stored comment: when that value changes, a fresh state seeded with it replaces
    // any local text. While it stays equal, typed text survives recomposition.
    val commentTextState = remember(locationState.value.comment) { mutableStateOf(locationState.value.comment) }

    SnackbarScaffold(
        modifier = modifier.fillMaxSize(),
        data = locationState.value.error?.let {
            // The snackbar exists only while error is non-null, because a null error makes data
            // null. Its action retries the address lookup.
            SnackbarData(
                text = it,
                action = { viewModel.getAddress() },
            )
        },
        topBar = {
            TopBar(
                onBack = onBack,
                onClose = onClose,
            )
        },
        bottomBar = {
            ButtonMediumPrimary(
                title = stringResource(id = R.string.generic_next),
                onClick = onNext,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp),
            )
        },
        content = {
            StepOneContent(
                address = locationState.value.formattedAddress,
                error = locationState.value.error,
                isLoading = locationState.value.isLoading,
                commentTextState = commentTextState,
                onSaveComment = { viewModel.updateVehicleLocationComment(commentTextState.value) },
                onEditLocation = onEditLocation,
                modifier = Modifier.padding(it),
            )
        },
    )
}

/**
 * App bar plus a step row for a three-step flow. Both callbacks default to no-ops, so the bar can
 * be built without them.
 */
@Composable
fun TopBar(
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    Column {
        TopAppBar(onBack = onBack,onClose = onClose)
        Row(
            modifier = Modifier.padding(start = 32.dp, top = 8.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The step states are fixed here, so this bar always marks step one as current and
            // steps two and three as not done.
            IndicatorItem(text = "1.", indicatorState = IndicatorState.IS_CURRENT)
            IndicatorItem(text = "2.", indicatorState = IndicatorState.IS_NOT_DONE)
            IndicatorItem(text = "3.", indicatorState = IndicatorState.IS_NOT_DONE)
        }
    }
}

/**
 * Holds nothing itself except the list scroll position. Every value shown comes from parameters,
 * and the comment state is owned and passed in by the caller.
 */
@Composable
fun StepOneContent(
    address: String,
    error: String?,
    isLoading: Boolean,
    commentTextState: MutableState<String>,
    onSaveComment: () -> Unit,
    onEditLocation: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberLazyListState()
    val viewWithPaddingModifier = defaultPadding

    // All content sits in a single item, so this lazy list scrolls as one plain column rather than
    // recycling rows.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = scrollState,
        contentPadding = viewWithPaddingModifier,
    ) {
        item {
            ScreenTitle(
                modifier = Modifier.padding(top = 10.dp),
                subtitle = stringResource(id = R.string.roadassistance_yourlocation_title),
            )
            // The 122 dp minimum height gives the spinner and the address text the same floor, so
            // the button below only moves when the address text is taller than that.
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .heightIn(min = 122.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Loading wins over error: while isLoading is true, neither the address nor the
                // no-address title is shown, even if an error is set.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = alpha_blue,
                    )
                } else {
                    // With any non-null error the address parameter is ignored and the fixed
                    // no-address string is shown. Otherwise the address is shown as passed.
                    Text(
                        text = if (error != null) stringResource(id = R.string.roadassistance_yourlocation_noaddress_title) else address,
                        modifier = Modifier.align(Alignment.CenterStart),
                        style = MaterialTheme.typography.h1.copy(
                            fontWeight = FontWeight.Light,
                        ),
                    )
                }
            }
            // Disabled only while loading. It stays enabled when the lookup has failed, so the
            // edit flow is still reachable after an error.
            EditLocationButton(
                onClick = onEditLocation,
                enabled = !isLoading,
            )
            // onSaveComment reads commentTextState.value, so it saves the right text only if
            // CommentTextInput updates the state before it calls onChange.
            CommentTextInput(
                title = stringResource(id = R.string.roadassistance_yourlocation_addcomments_title),
                hint = stringResource(id = R.string.roadassistance_yourlocation_addcomments_hint),
                textState = commentTextState,
                modifier = Modifier.padding(top = 48.dp),
                onChange = onSaveComment,
            )
        }
    }
}

@Composable
fun EditLocationButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The single enabled flag sets the border, icon tint and text color together: black when
    // enabled, medium grey when disabled.
    OutlinedButton(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .padding(top = 32.dp)
            .height(56.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(ButtonDefaults.OutlinedBorderSize, if (enabled) alpha_black else alpha_medium_grey),
        colors = ButtonDefaults.outlinedButtonColors(Color.White)
    ) {
        // A null contentDescription marks the icon as decorative, and the label text below carries
        // the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_error_outline), contentDescription = null,
            tint = if (enabled) alpha_black else alpha_medium_grey,
        )
        Spacer(Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.roadassistance_yourlocation_button),
            style = MaterialTheme.typography.h4.copy(
                color = if (enabled) alpha_black else alpha_medium_grey,
            ),
        )
        // Trailing space inside the button after the label, three times the 8 dp gap that
        // separates the icon from the text.
        Spacer(Modifier.size(24.dp))
    }

}
