/*
 * Carries one service choice with a text description as a Parcelable value.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only description must be passed; title and id default to empty strings.
 */
@Parcelize
data class ServiceOption(
    val description: String,
    val title: String = "",
    val id: String = "",
) : Parcelable
