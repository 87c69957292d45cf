package com.sydadex.alphaguide.rideregistration

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_dark_grey

/**
 * Holds no state of its own. Closing and proceeding are left entirely to the caller through the
 * two callbacks.
 */
@Composable
fun BackupInformationContent(
    onClose: () -> Unit,
    onProceed: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Crop scales the banner to fill the full width while keeping its aspect ratio, and
            // trims whatever overflows instead of stretching.
            Image(
                painterResource(id = R.drawable.google_drive_backup),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            // Declared after the Image so it is drawn on top of it. Its own TopEnd alignment
            // overrides the Box's TopStart default, which puts the icon in the banner's top-right
            // corner. Tests locate the close button by this tag, so renaming the tag breaks them.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = { onClose() })
                    .testTag("MILEAGE_TRACKER_GOOGLE_DRIVE_ALERT_CLOSE_BUTTON_TEST_TAG")
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            Image(
                painterResource(id = R.drawable.ic_google_drive),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Text(
                text = stringResource(R.string.gdrive_backup_promotion_title),
                style = AlphaTheme.typography.h2_regular,
                color = alpha_dark_grey,
                textAlign = TextAlign.Center
            )

            Text(
                text =
                    stringResource(R.string.gdrive_backup_promotion_information),
                style = AlphaTheme.typography.body,
                color = alpha_black,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.gdrive_backup_promotion_connect),
                style = AlphaTheme.typography.body,
                color = alpha_dark_grey,
                textAlign = TextAlign.Center
            )
        }

        // This 32dp padding adds to the parent's 16dp spacing, so the button sits 48dp below the
        // text block.
        ButtonMediumSecondary(
            modifier = Modifier.padding(32.dp),
            text = stringResource(R.string.icloud_backup_promotion_proceed_button_title),
            onClick = onProceed
        )
    }
}

/**
 * The opaque white backgroundColor only shows because showBackground is true.
 */
@Preview(showBackground = true, showSystemUi = true, device = "id:pixel_3a", backgroundColor = 0xFFFFFFFF)
@Composable
fun BackupInformationContentPreview() {
    AlphabetTheme {
        BackupInformationContent(onClose = {} , onProceed = {})
    }
}
