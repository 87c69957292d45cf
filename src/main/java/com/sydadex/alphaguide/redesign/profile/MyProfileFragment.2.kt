package com.sydadex.alphaguide.redesign.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.modifiers.noRippleClickable
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme

@Composable
fun CarDeliveryStatus(
    onClick: () -> Unit,
) {
    // The click modifier comes before padding, so the padded area is clickable too. Moving it
    // after padding would shrink the touch target to the content.
    Row(
        modifier =
            Modifier
                .noRippleClickable(onClick = onClick)
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 20.dp,
                ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.profile_deliverystatus_label),
            color = AlphaTheme.colors.onBackground,
            style = AlphaTheme.typography.h4_regular,
        )
        // The text beside the icon carries the meaning, so the icon has no content description.
        Icon(
            painter = painterResource(R.drawable.ico_contract),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AlphaTheme.colors.primary,
        )
    }
}

@Preview(
    device = "id:pixel_4",
    showBackground = true,
    apiLevel = 33,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
fun CarDeliveryStatusPreview() {
    AlphabetTheme {
        // Empty click handler, because the preview only renders the layout.
        CarDeliveryStatus {
        }
    }
}
