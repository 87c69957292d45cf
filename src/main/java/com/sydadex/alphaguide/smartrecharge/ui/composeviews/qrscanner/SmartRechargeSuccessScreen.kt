/*
 * Renders the QR smart recharge success screen. The public entry composable forwards its data and
 * callback unchanged to Content, which stacks a header, body text and an outlined button. Every
 * visible string is looked up through stringResource, so the view data carries string resource IDs
 * rather than text. The button is the only interaction and calls onNext directly; no state is kept
 * here.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.qrscanner

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSuccessViewDataQr

/**
 * Success screen shown after a QR-based smart recharge completes.
 *
 * Uses an [alpha_white] background and [PretextHeaderComp] for the
 * success message.
 *
 * @param successData Static titles and body copy for this screen.
 * @param onNext      Called when the user taps "Next".
 */
@Composable
fun SmartRechargeSuccessScreenQr(
    successData: SmartRechargeSuccessViewDataQr,
    onNext: () -> Unit
) {
    // Pure delegation with no state or transformation added, so any layout change belongs in
    // Content.
    Content(
        successData = successData,
        onNext = onNext
    )
}

/**
 * Main layout for the success screen.
 *
 * Bottom bar content:
 * - Header with title and subtitle
 * - Body text
 * - "Next" button
 *
 * @param successData Static titles and body copy.
 * @param onNext      Called when the user taps "Next".
 */
@Composable
fun Content(
    successData: SmartRechargeSuccessViewDataQr,
    onNext: () -> Unit
) {
    // Navigation bar padding keeps the bottom bar above the system navigation bar. The Scaffold's
    // own content lambda is empty, so the whole screen lives in the bottom bar. It is therefore
    // pinned to the bottom edge, with the space above left blank.
    Scaffold(
        modifier = Modifier
            .background(alpha_white)
            .navigationBarsPadding(),
        bottomBar = {
            Box(
                modifier = Modifier
                    .padding(bottom = 32.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Top arrangement and Start alignment keep the three children stacked in order and
                // left-aligned. The enclosing Box adds only a 32dp gap below the button.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header carries the 32dp top gap itself, because the enclosing Box pads
                    // only the bottom. Its 32dp side insets match the body and the button, so all
                    // three line up.
                    PretextHeaderComp(
                        modifier = Modifier
                            .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 16.dp),
                        data = PreTextHeaderData(
                            title = stringResource(successData.title),
                            subTitle = stringResource(successData.subTitle),
                        )
                    )

                    // The two chained padding calls add up: 32dp on each side, then 24dp below,
                    // which separates the body from the button.
                    Text(
                        text = stringResource(successData.body),
                        style = MaterialTheme.typography.body1,
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                            .padding(bottom = 24.dp),
                    )
                    // Padding comes before fillMaxWidth, so the button fills the width left after
                    // the 32dp side insets rather than the full screen width. The transparent
                    // background leaves only the 1dp black border and the label visible.
                    OutlinedButton(
                        onClick = onNext,
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                            .fillMaxWidth()
                            .height(56.dp),
                        border = BorderStroke(1.dp, alpha_black),
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = Color.Transparent
                        )
                    ) { Text(text = stringResource(successData.buttonText), color = alpha_black) }
                }
            }
        }
    ) { }
}

/**
 * showBackground draws a plain backdrop behind the rendered preview.
 */
@Preview(showBackground = true)
@Composable
fun SmartRechargeSuccessScreenPreview() {
    // Building the view data with no arguments relies on every field having a default resource ID.
    // onNext is a no-op here.
    SmartRechargeSuccessScreenQr(
        successData = SmartRechargeSuccessViewDataQr(),
        onNext = {}
    )
}
