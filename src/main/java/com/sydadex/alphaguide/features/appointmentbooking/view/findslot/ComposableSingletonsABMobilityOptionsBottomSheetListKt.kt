/*
 * Holds two reusable composable lambdas for the mobility options sheet: a sample rendering of
 * MobilityOptionsSheet inside a white, top-start-aligned box, and a blue close icon. The sample
 * needs nothing from its caller, because it supplies its own callbacks, entries and remembered
 * state.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.appointmentbooking.api.models.MobilityOption

object `ComposableSingletons$ABMobilityOptionsBottomSheetListKt` {
    // Mobility options sheet filled with sample entries
    internal val mobilityOptionsSheetSample: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(alpha_white),
            contentAlignment = Alignment.TopStart
        ) {
            // Both callbacks do nothing. The list mixes complete entries with ones whose first or
            // second string is empty, and all four share the same third string, so the sample
            // shows how blank values render. The remembered state starts at 1 and keeps its value
            // across recompositions.
            MobilityOptionsSheet(
                {},
                {},
                listOf(
                    MobilityOption("desc", "title", "id"),
                    MobilityOption("", "title", "id"),
                    MobilityOption("desc", "", "id"),
                    MobilityOption("desc", "title", "id")
                ),
                remember { mutableStateOf(1) }
            )
        }
    }

    /**
     * A null content description marks the icon as decorative for accessibility services, so any
     * spoken label has to come from the element that hosts it.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_ico_close),
            contentDescription = null,
            tint = alpha_blue
        )
    }
}
