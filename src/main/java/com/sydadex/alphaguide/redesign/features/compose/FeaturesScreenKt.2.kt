package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_main_btn
import com.sydadex.alphaguide.redesign.features.model.FeatureWithStatus

// Draws one feature row as a tappable item, or a faded one when the feature is not
// available, with an icon and a translated label.
@Composable
fun InAppServiceItem(
    status: FeatureWithStatus,
    actionOnItemClick: (Int) -> Unit
) {
    val modifier = Modifier
        .let {
            // Unavailable items get neither the click handler nor the test tag, so taps do nothing
            // and UI tests cannot find them by that tag.
            if (!status.isAvailable) {
                it.alpha(0.2f)
            } else {
                // The callback receives buttonName, an Int, rather than the whole status.
                it.clickable(onClick = { actionOnItemClick(status.buttonName) })
                    .testTag(status.testTag)
            }
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 48dp tile keeps labels aligned whether or not an icon is drawn.
        Box(
            modifier = Modifier.size(48.dp).padding(0.dp).clip(RoundedCornerShape(8.dp))
                .background(alpha_main_btn),
            contentAlignment = Alignment.Center
        ) {
            // Resource id 0 never names a drawable, so painterResource is skipped for it and the
            // tile stays as an empty coloured square.
            if (status.featureType.icon != 0) {
                Icon(
                    painterResource(status.featureType.icon), null,
                    tint = alpha_black,
                )
            }
        }
        Text(
            status.featureType.translated(LocalContext.current),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AlphaTheme.typography.h5_regular
        )
    }
}
