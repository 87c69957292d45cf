/*
 * Parcelable card content: a title string resource and an optional subtitle resource that defaults
 * to null.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class EndOfTermCardData(
    @StringRes val titleResId: Int,
    @StringRes val subTitleResId: Int? = null
) : Parcelable
