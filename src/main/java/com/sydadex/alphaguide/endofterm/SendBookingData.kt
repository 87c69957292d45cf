package com.sydadex.alphaguide.endofterm

import android.os.Parcelable
import com.sydadex.alphaguide.aladinservice.model.EndOfTermRequestModel
import kotlinx.parcelize.Parcelize

/**
 * Every property must be a type Parcelize can write.
 */
@Parcelize
data class SendBookingData(
    val reminderData :EndOfTermReminderData,
    val endOfTermRequestModel: EndOfTermRequestModel
): Parcelable
