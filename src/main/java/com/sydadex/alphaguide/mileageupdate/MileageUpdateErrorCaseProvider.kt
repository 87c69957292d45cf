/*
 * Supplies each bottom-sheet error case to Compose previews, so a preview that uses this provider
 * renders once for each value.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class MileageUpdateErrorCaseProvider : PreviewParameterProvider<MileageUpdateBottomSheetError> {
    /**
     * The getter builds a new sequence on each access.
     */
    override val values: Sequence<MileageUpdateBottomSheetError>
        get() = sequenceOf(
            MileageUpdateError.ErrorTooHigh,
            MileageUpdateError.InvalidUserEmail(""),
            MileageUpdateError.CantUpdateMileageOnSameDay,
            MileageUpdateError.CantGetLastReadValue,
            MileageUpdateError.CantSubmitReport
        )
}
