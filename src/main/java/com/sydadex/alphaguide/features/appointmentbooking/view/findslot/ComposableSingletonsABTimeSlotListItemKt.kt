/*
 * Provides one reusable composable that draws a 32 dp, blue-tinted selection icon for a time slot
 * row, picking the drawable from the Boolean passed in.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

object `ComposableSingletons$ABTimeSlotListItemKt` {
    // Selection indicator: checkmark when checked, empty radio button otherwise
    internal val selectionIcon: @Composable (Boolean) -> Unit = { isChecked ->
        Icon(
            painterResource(
                id = if (isChecked) {
                    R.drawable.ico_checkmark
                } else {
                    R.drawable.ic_radio_button_unselected
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = alpha_blue
        )
    }
}
