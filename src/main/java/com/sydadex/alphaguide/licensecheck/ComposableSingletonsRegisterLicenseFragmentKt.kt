package com.sydadex.alphaguide.licensecheck

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

// Info icon tinted in the app's blue
internal val infoIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ico_info),
        null,
        tint = alpha_blue,
    )
}
