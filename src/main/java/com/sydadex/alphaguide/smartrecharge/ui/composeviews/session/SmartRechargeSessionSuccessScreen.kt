package com.sydadex.alphaguide.smartrecharge.ui.composeviews.session

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_pink_transparent
import com.sydadex.alphaguide.core.theme.alpha_transparent
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSuccessViewDataSession
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SuccessScreenViewData

@Composable
fun SmartRechargeSessionSuccessScreen(
    successData: SuccessScreenViewData,
    onNext: () -> Unit,
    onBackPressed: () -> Unit
){
    // With enabled set to false this handler does not intercept back presses, so onBackPressed is
    // not called from here and system back keeps its default behaviour.
    BackHandler(enabled = false, onBack = onBackPressed)
    AlphabetTheme() {
        // The raw SuccessScreenViewData is wrapped in a SmartRechargeSuccessViewDataSession, which
        // supplies the string resource ids and body text that the composables below read.
        SuccessContent(SmartRechargeSuccessViewDataSession(successViewData = successData),onNext = onNext)
    }
}

/**
 * Lays out a Scaffold whose bottom bar stacks the header and body text above a close button, with
 * the illustrated background filling the content slot; tapping close calls onNext.
 */
@Composable
fun SuccessContent(viewData: SmartRechargeSuccessViewDataSession,
                           onNext: () -> Unit){
    // navigationBarsPadding keeps both the bottom bar and the content clear of the system
    // navigation bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        bottomBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BottomBarContent(viewData)
                // The white background covers the bar area behind the button, so the content image
                // is not visible through the padding around it.
                ButtonMediumPrimary(
                    title = stringResource(id = R.string.generic_button_close),
                    onClick = onNext,
                    modifier = Modifier
                        .background(alpha_white)
                        .padding(start = 32.dp, end = 32.dp, top = 16.dp, bottom = 32.dp)
                )
            }

        },
        content = {
            SmartRechargeSuccessContent(it, viewData)
        }
    )
}

@Composable
fun BottomBarContent(session: SmartRechargeSuccessViewDataSession) {
    Box(
        modifier = Modifier
        ) {
        // The 32dp padding here matches the button's horizontal padding, so the text lines up with
        // the close button.
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // title and subTitle are resource ids resolved through stringResource; body below is
            // used as a ready string.
            PretextHeaderComp(
                modifier = Modifier
                    .padding(bottom = 24.dp),
                data = PreTextHeaderData(
                    title = stringResource(session.title),
                    subTitle = stringResource(session.subTitle)
                )
            )
            // The operator title appears only when showSuccessScreen is set; the header and body
            // are shown either way.
            if (session.successViewData.showSuccessScreen){
                Text(
                    text = session.successViewData.operatorTitleText,
                    style = AlphaTheme.typography.h4_medium
                )
            }
            Text(
                text = session.body,
                style = AlphaTheme.typography.h4_regular,
                )
        }
    }
}

/**
 * Receives the Scaffold's inner padding and applies only its bottom value. The image therefore
 * runs to the top edge but stops above the bottom bar.
 */
@Composable
fun SmartRechargeSuccessContent(
    values: PaddingValues,
    session: SmartRechargeSuccessViewDataSession
) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(bottom = values.calculateBottomPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the drawable to the exact box size and ignores its aspect
            // ratio, so it is never cropped.
            Image(
                painter = painterResource(id = R.drawable.success_background),
                contentDescription = "Success screen",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // This column is drawn over the image. Brush.linearGradient with no offsets runs from
            // the top-left to the bottom-right corner, fading from transparent to a translucent
            // pink over the picture.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.linearGradient(
                            listOf(alpha_transparent, alpha_pink_transparent),
                        )
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The column centres this text vertically but aligns it at the start horizontally.
                // TextAlign.Center therefore only affects how wrapped lines sit relative to each
                // other.
                Text(
                    text = stringResource(session.topText),
                    modifier = Modifier
                        .padding(horizontal = 32.dp),
                    color = alpha_white,
                    textAlign = TextAlign.Center,
                    style = AlphaTheme.typography.h2_regular
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SmartRechargeSuccessScreenPreview() {
    AlphabetTheme {
    }
}
