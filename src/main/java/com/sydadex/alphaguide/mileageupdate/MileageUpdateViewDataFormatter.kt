/*
 * Turns a raw mileage string into the six-digit display model used by the last-read screen.
 * toViewData zero-pads the mileage with formatToSixChars, then passes it to
 * toMileageUpdateFormattedValue, which splits it into one entry per digit.
 */
package com.sydadex.alphaguide.mileageupdate

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.core.utils.convertOffsetDateTimeToDayMonthYear
import com.sydadex.alphaguide.mileageupdate.domain.model.LastReadMileage

fun String.formatToSixChars(): String {
    return this.padStart(6, '0')
}

fun String.toMileageUpdateFormattedValue(): List<MileageUpdateFormattedValue> {
    // Input longer than six characters throws IllegalArgumentException. padStart never shortens a
    // string, so longer mileages also fail here when they come through toViewData.
    require(this.length <= 6) { "String length should be less than 6" }

    val charList: MutableList<Char> = this.toCharArray().toList().toMutableList()
    val isValidMileageList: MutableList<MileageUpdateFormattedValue> = charList.map {
        MileageUpdateFormattedValue(it, true)
    }.toMutableList()

    // Left-pad to six digits with entries marked as not part of the actual mileage
    for (i in 0 until 6 - isValidMileageList.size) {
        // For "42", four ('0', false) entries are inserted at the front, giving 0,0,0,0,4,2 with
        // only the last two flagged true.
        isValidMileageList.add(0, MileageUpdateFormattedValue('0', false))
    }

    return isValidMileageList.toList()
}

fun String.removeInitialZeroIfExists(): String {
    // "007" goes through toInt and comes back as "7". Non-digit text throws NumberFormatException.
    // A lone "0" becomes empty.
    return if (this.isNotEmpty() && this.length > 1) {
        this.toInt().toString()
    } else if (this == "0") {
        ""
    } else {
        this
    }
}

fun LastReadMileage.toViewData(isInEditMode: Boolean): MileageUpdateLastReadViewData {
    return MileageUpdateLastReadViewData(
        rawMileageValue = this.mileage,
        formattedViewValue = this.mileage.formatToSixChars().toMileageUpdateFormattedValue(),
        lastReadMileageDate = StringWrapper(
            R.string.mileageupdate_yourmileage_caption_lastupdate,
            listOf(StringWrapper(this.date.convertOffsetDateTimeToDayMonthYear()))
        ),
        isInEditMode = isInEditMode,
        rawLastReadMileageDate = this.date,
        showMileageDate = this.mileage != "0"
    )
}
