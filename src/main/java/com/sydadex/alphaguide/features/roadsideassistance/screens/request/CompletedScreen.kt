/*
 * Shows a full-screen status page with a check icon on a vertical gradient, plus a white button in
 * the bottom bar. The button and the content's close action both call one remembered handler. That
 * handler calls onClose first and then asks the shared view model to cancel the request.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.utils.RequestStatusContent
import com.sydadex.alphaguide.features.roadsideassistance.utils.TransparentButton
import com.sydadex.alphaguide.features.roadsideassistance.utils.completedColors

@Composable
fun CompletedScreen(
    viewModel: SharedViewModel,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    SideEffect { }

    // Keyed on onClose and the view model, so the handler is rebuilt only when either one changes.
    // Both actions therefore share this one lambda.
    val onClick = remember(onClose, viewModel) { {
        onClose()
        viewModel.cancelRequest()
    } }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            TransparentButton(
                text = stringResource(R.string.roadassistance_cancelconfirmation_button),
                onClick = { onClick() },
                color = Color.White,
                modifier = modifier.padding(start = 32.dp, end = 32.dp, bottom = 36.dp),
            )
        },
    ) {
        // The gradient runs under the bottom bar, as on the other request screens, so its white button shows.
        RequestStatusContent(
            title = stringResource(R.string.roadassistance_cancelconfirmation_title),
            description = stringResource(R.string.roadassistance_cancelconfirmation_body),
            gradient = Brush.verticalGradient(completedColors),
            icon = {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    tint = Color.White,
                )
            },
            modifier = modifier,
            onClose = { onClick() },
        )
    }
}
