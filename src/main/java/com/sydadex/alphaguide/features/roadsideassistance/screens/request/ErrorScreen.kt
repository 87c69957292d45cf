/*
 * Shows the failed state of a roadside assistance request, using the same status layout as the
 * other request screens. The bottom bar holds a single transparent button whose click passes
 * control back to the shared view model through tryAgain, so the state that follows depends on
 * that method. Closing is handed straight through to the caller's onClose.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.utils.RequestStatusContent
import com.sydadex.alphaguide.features.roadsideassistance.utils.TransparentButton
import com.sydadex.alphaguide.features.roadsideassistance.utils.errorColors
import com.sydadex.alphaguide.core.theme.alpha_white
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource

/**
 * Takes the view model only for its request data and the retry action. The error icon has no
 * content description, so screen readers announce only the title and subtitle text.
 */
@Composable
fun ErrorScreen(
    viewModel: SharedViewModel,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collected as state, so this screen recomposes whenever the view model updates the request
    // data.
    val screenData by viewModel.requestScreenData.collectAsState()
    val error = screenData.error

    // Unlike the received screen, there is no call button here, and retrying is the only action at
    // the bottom.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            TransparentButton(
                text = stringResource(R.string.roadassistance_popuperror_button),
                onClick = { viewModel.tryAgain() },
                color = Color.White,
                modifier = modifier.padding(
                    start = 32.dp,
                    end = 32.dp,
                    bottom = 36.dp
                )
            )
        },
    ) {
        // This uses the same layout as the in-progress screens, but with the error gradient and a
        // 100 by 100 dp error icon.
        RequestStatusContent(
            title = stringResource(R.string.roadassistance_popuperror_title),
            description = stringResource(R.string.roadassistance_popuperror_subtitle),
            gradient = Brush.verticalGradient(errorColors),
            icon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_error_24px),
                    contentDescription = null,
                    tint = alpha_white,
                    modifier = Modifier.size(DpSize(width = 100.dp, height = 100.dp))
                )
            },
            onClose = onClose,
        )
    }
}
