/*
 * Describes one mobility choice, with display text and an id.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The id defaults to "NONE", while the text fields default to empty.
 */
@Parcelize
data class MobilityOption(
    val description: String = "",
    val title: String = "",
    val id: String = "NONE"
) : Parcelable
