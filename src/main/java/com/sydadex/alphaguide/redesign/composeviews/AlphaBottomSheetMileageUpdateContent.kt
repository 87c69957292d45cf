package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R

/**
 * Compose content template for a bottom sheet dialog with text and a close icon
 */
@Composable
fun  AlphaBottomSheetMileageUpdateContent() {

        // Title and subtitle read the same resource, and both callbacks are empty.
        AlphaBottomSheet(
            body = stringResource(id = R.string.mileageupdate_yourmileage_body),
            title = stringResource(id = R.string.mileageupdate_yourmileage_header_title),
            subtitle = stringResource(id = R.string.mileageupdate_yourmileage_header_title),
            onButtonClick = { },
            onCloseClick = { }
        )
}
