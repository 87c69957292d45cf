/*
 * Draws the smart recharge home page. SmartRechargeHomeScreen wraps the content in a full-screen
 * white scaffold with a top bar, and SmartRechargeHomeContent fills the shared feature home layout
 * from a SmartRechargeHomeViewData. The top bar's navigation action calls onBack, and the single
 * item's click calls onNext. Neither function holds state of its own.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFeatureHomeScreen
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeHomeViewData

@Composable
fun SmartRechargeHomeScreen(
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Status and navigation bar padding come after the background, so the white fills behind the
    // system bars while the content stays clear of them.
    AlphabetScaffold(
        modifier = modifier
            .fillMaxSize()
            .background(alpha_white)
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            AlphaTopAppBar(
                navigationAction = onBack
            )
        },
        contentPadding = PaddingValues(horizontal = 32.dp),
        contentArrangement = Arrangement.spacedBy(0.dp),
        content = {
            SmartRechargeHomeContent(data = SmartRechargeHomeViewData(), onNext)
        }
    )
}

/**
 * Each text field of data is a string resource ID resolved with stringResource, so each must name
 * an existing string resource.
 */
@Composable
fun SmartRechargeHomeContent(data: SmartRechargeHomeViewData, function: () -> Unit) {
    AlphabetFeatureHomeScreen(
        title = stringResource(data.title),
        subtitle = stringResource(data.subTitle),
        body = stringResource(data.body),
        itemText = stringResource(data.buttonText),
        itemIcon = data.buttonTextIcon,
        onItemClick = function,
    )
}

/**
 * Shows only the content with default data and a no-op click, without the scaffold or top bar.
 */
@Preview
@Composable
fun ContentPreview() {
    SmartRechargeHomeContent(data = SmartRechargeHomeViewData(), function = {})
}
