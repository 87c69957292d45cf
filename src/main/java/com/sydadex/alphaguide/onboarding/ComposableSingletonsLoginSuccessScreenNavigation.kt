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
    val `lambda-1`: @Composable () -> Unit = {
        SuccessScreenHeaderIconWithAnimation(rawRes = R.raw.animation_checkmark)
    }
    /**
     * Reuses lambda-1 as the icon, so the checkmark animation sits above the headline and
     * subtitle.
     */
    val `lambda-2`: @Composable ColumnScope.() -> Unit = {
        SuccessScreenHeader(
            icon = `lambda-1`,
            header = stringResource(R.string.uam_login_successfull_header_subtitle),
            subTitle = stringResource(R.string.uam_login_scan_qrcode_header_subtitle),
        )
    }
    /**
     * The 1.dp spacer fills a content slot with no visible content.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Spacer(modifier = Modifier.size(1.dp))
    }

    // Preview content with a no-op callback
    val `lambda-4`: @Composable () -> Unit = {
        LoginSuccessScreen(
            onBack = {},
        )
    }
}
