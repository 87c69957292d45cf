/*
 * Pairs a Date with a Poi, and Parcelize generates the Parcelable implementation.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Parcelable
import com.sydadex.alphaguide.poi.Poi
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class EndOfTermReminderData(val date: Date, val poi: Poi) : Parcelable
