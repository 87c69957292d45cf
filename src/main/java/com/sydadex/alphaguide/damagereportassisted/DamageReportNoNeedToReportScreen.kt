/*
 * Shows a dark-themed full-screen page for a damage report that does not need filing. The page has
 * a top bar, a large icon, a header and a bottom group of buttons. The GoodNewsPage value supplies
 * the title text and its showRepairCenter flag picks the variant: either a description paragraph,
 * or repair-centre and roadside buttons above the close button. The screen keeps no state of its
 * own; every user action goes out through the callbacks passed in.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar

@Composable
fun DamageReportNoNeedToReportScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    repairCenterAction: (String) -> Unit,
    roadsideAssistanceAction: () -> Unit,
    reportType: GoodNewsPage,
) {
    // Light status bar icons match the dark theme applied just below.
    TransparentStatusBar(useDarkStatusIcons = false)
    AlphabetTheme(darkTheme = true) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The same closeAction is used here and by the bottom close button, so both exits
            // behave the same.
            DamageReportTopBar(
                backAction = backAction,
                closeAction = closeAction
            )
            // weight(1f) makes this column take all leftover height, which pushes the button
            // column to the bottom of the screen.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.spacedBy(48.dp),
                horizontalAlignment = Alignment.Start) {
                // The icon is decorative, so a null contentDescription keeps accessibility
                // services from announcing it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_good_news),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    tint = alpha_white
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    DamageReportHeader(
                        title = stringResource(id = reportType.title),
                        subTitle = stringResource(R.string.damagereportassisted_goodnews_subtitle)
                    )
                    // This check and the one in the button column test the same flag in opposite
                    // ways, so the page shows either this description or the two extra buttons,
                    // never both.
                    if (!reportType.showRepairCenter) {
                        Text(
                            text = stringResource(R.string.damagereportassisted_scratchesanddents_goodnews_description),
                            style = AlphaTheme.typography.h4_regular,
                            color = alpha_white

                        )
                    }
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                if (reportType.showRepairCenter) {
                    // Kind of repair centre passed on to the repair centre action
                    val repairType = when(reportType){
                        GoodNewsPage.FLAT_TYRE_GOOD_NEWS->"garage"
                        GoodNewsPage.WINDSCREEN_GOOD_NEWS->"glass"
                        else->""
                    }
                    // remember is keyed on both the callback and repairType, so the same click
                    // lambda is reused across recompositions until one of them changes.
                    ButtonMediumSecondary(
                        title = stringResource(R.string.damagereportassisted_button_repaircentre),
                        onClick = remember(repairCenterAction, repairType) {
                            {
                                repairCenterAction(repairType)
                            }
                        }
                    )
                    ButtonMediumSecondary(
                        title = stringResource(R.string.damagereportassisted_button_contactroadside),
                        onClick = roadsideAssistanceAction
                    )
                }
                // The close button is shown for every page type, below any optional buttons.
                ButtonMediumPrimaryOnDark(
                    title = stringResource(R.string.damagereportassisted_button_close),
                    onClick = closeAction
                )
            }
        }
    }
}

/**
 * Previews the screen on a Pixel 4 XL profile with no-op callbacks, using the flat-tyre page,
 * which maps to "garage" in the when above.
 */
@Preview(device = "id:pixel_4_xl", showBackground = true)
@Composable
fun DamageReportNoNeedToReportScreenPreview() {
    DamageReportNoNeedToReportScreen(closeAction = {}, backAction = {}, repairCenterAction = {}, roadsideAssistanceAction = {}, reportType = GoodNewsPage.FLAT_TYRE_GOOD_NEWS)
}

/**
 * Same preview with the windscreen page, which maps to "glass".
 */
@Preview(device = "id:pixel_4_xl", showBackground = true)
@Composable
fun DamageReportNoNeedToReportScreenPreview2() {
    DamageReportNoNeedToReportScreen(closeAction = {}, backAction = {}, repairCenterAction = {}, roadsideAssistanceAction = {}, reportType = GoodNewsPage.WINDSCREEN_GOOD_NEWS)
}
