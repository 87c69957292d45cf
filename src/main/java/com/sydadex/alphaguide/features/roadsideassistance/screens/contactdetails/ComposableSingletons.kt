/*
 * A composable lambda that draws the contact details drawable tinted alpha_blue, with a null
 * description so accessibility treats it as decorative.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.features.roadsideassistance.R

/**
 * Held as a value, so it fits any () -> Unit composable slot.
 */
val contactDetailsIcon = @Composable {
    Icon(
        painterResource(R.drawable.ic_contact_details),
        contentDescription = null,
        tint = alpha_blue
    )
}
