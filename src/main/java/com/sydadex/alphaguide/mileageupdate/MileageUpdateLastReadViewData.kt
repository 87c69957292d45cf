package com.sydadex.alphaguide.mileageupdate

import android.util.Log
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.core.utils.isToday
import com.sydadex.alphaguide.core.utils.nowAsOffsetDateTime
import java.time.OffsetDateTime

/* In this data class we define how a user should see the content of the screen. */
data class MileageUpdateLastReadViewData(
    val rawMileageValue: String,
    val formattedViewValue: List<MileageUpdateFormattedValue>, // The characters of the mileage value as shown on screen
    val lastReadMileageDate: StringWrapper,                              // The date the mileage has last been read
    val isInEditMode: Boolean,                                           // While editing, the button submits the entered value
    val isDistanceUnitTextVisible: Boolean = !isInEditMode,              // Hidden by default while editing
    val rawLastReadMileageDate: OffsetDateTime? = null,                  // We need this variable to check if the last mileage update was done today or another day
    val showMileageDate: Boolean = true
) {

    fun isLastReadMileageDateToday(): Boolean {
        Log.d("MileageUpdateLastReadViewData", "isLastReadMileageDateToday: $rawLastReadMileageDate")
        // A missing last-read date counts as not today.
        return rawLastReadMileageDate?.let { it.isToday() } ?: false
    }

    /**
     * Edit mode shows the submit label; otherwise the button offers to start an update.
     */
    @StringRes
    fun getButtonText(): Int {
        if (isInEditMode) {
            return R.string.mileageupdate_input_button_submit
        }

        return R.string.mileageupdate_yourmileage_button_update
    }

    companion object {

        /**
         * Placeholder with six '0' characters, one formatted entry per character of
         * rawMileageValue. The raw date is the current time rather than null, and the shown date
         * text is empty.
         */
        fun empty() = MileageUpdateLastReadViewData(
            rawMileageValue = "000000",
            formattedViewValue = listOf(
                MileageUpdateFormattedValue('0', false),
                MileageUpdateFormattedValue('0', false),
                MileageUpdateFormattedValue('0', false),
                MileageUpdateFormattedValue('0', false),
                MileageUpdateFormattedValue('0', false),
                MileageUpdateFormattedValue('0', false)
            ),
            lastReadMileageDate = StringWrapper.empty(),
            isInEditMode = false,
            rawLastReadMileageDate = nowAsOffsetDateTime()
        )
    }

}
