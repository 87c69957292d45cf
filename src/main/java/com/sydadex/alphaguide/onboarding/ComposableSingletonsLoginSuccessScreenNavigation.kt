/*
 * Holds composable lambdas for a login success screen. checkmarkIcon plays a raw checkmark
 * animation and is handed to successHeader. successHeader's ColumnScope receiver means it can only
 * be invoked inside a column layout. emptySpacer draws a 1 dp spacer. The preview lambda composes
 * LoginSuccessScreen with an empty onBack.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.common.view.SuccessScreenHeaderIconWithAnimation

object ComposableSingletonsLoginSuccessScreenNavigation {
    /**
     * successHeader reads this property each time it composes, so the header always uses this one
     * animation lambda.
     */
    val checkmarkIcon: @Composable () -> Unit = {
        SuccessScreenHeaderIconWithAnimation(rawRes = R.raw.animation_checkmark)
    }
    /**
     * Reuses checkmarkIcon as the icon, so the checkmark animation sits above the headline and
     * subtitle.
     */
    val successHeader: @Composable ColumnScope.() -> Unit = {
        SuccessScreenHeader(
            icon = checkmarkIcon,
            header = stringResource(R.string.uam_login_successfull_header_subtitle),
            subTitle = stringResource(R.string.uam_login_scan_qrcode_header_subtitle),
        )
    }
    /**
     * Sized 1 dp on both axes, so it is a real layout node that takes up almost no room.
     */
    val emptySpacer: @Composable () -> Unit = {
        Spacer(modifier = Modifier.size(1.dp))
    }

    // Preview content with a no-op callback
    val loginSuccessScreenPreview: @Composable () -> Unit = {
        LoginSuccessScreen(
            onBack = {},
        )
    }
}
