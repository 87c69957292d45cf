/*
 * Renders a bottom sheet from an error's title, body and button text resources and its icon. The
 * close and button handlers do nothing, so taps on the sheet have no effect.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet

internal class MileageUpdateInvalidEmailSheetPreview(private val error: MileageUpdateBottomSheetError) {

    @Composable
    fun Content() {

        AlphaBottomSheet(title = stringResource(error.title),
            body = stringResource(error.body),
            buttonText = stringResource(error.buttonText),
            buttonIcon = error.buttonIcon,
            onCloseClick = {},
            onButtonClick = {})
    }
}
