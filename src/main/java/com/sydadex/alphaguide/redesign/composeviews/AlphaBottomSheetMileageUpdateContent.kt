package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R

/**
 * Compose content template for a bottom sheet dialog with a text and 2 buttons
 */
@Composable
fun  AlphaBottomSheetMileageUpdateContent() {

        // Title and alternativeTitle read the same resource, and both button callbacks are empty.
        AlphaBottomSheet(
            description = stringResource(id = R.string.mileageupdate_yourmileage_body),
            title = stringResource(id = R.string.mileageupdate_yourmileage_header_title),
            alternativeTitle = stringResource(id = R.string.mileageupdate_yourmileage_header_title),
            positiveButtonClick = { },
            negativeButtonClick = { }
        )
}
