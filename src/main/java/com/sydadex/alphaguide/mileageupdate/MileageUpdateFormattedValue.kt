/*
 * Pairs one displayed character with whether the user typed it, and picks its text colour from
 * that flag.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_cloudy_grey

data class MileageUpdateFormattedValue(
    val inputValue: Char,
    val isUserInput: Boolean
) {
    @Composable
    fun getTextColor(): Color = when(isUserInput) {
        true -> alpha_black
        false -> alpha_cloudy_grey
    }
}
