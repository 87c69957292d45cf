/*
 * Wraps the Material 3 AlertDialog in the app theme and provides themed title, text and button
 * composables for its slots. AlphabetAlertDialog passes every slot and setting through unchanged
 * and adds only the surface container color. Callers build the confirm, title and text lambdas
 * from AlertDialogButton, AlertDialogTitle and AlertDialogText, as the preview below does.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.ScrollState
import com.sydadex.alphaguide.core.modifiers.conditional
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme

/**
 * The default properties turn off usePlatformDefaultWidth, so the platform's dialog width no
 * longer applies. The default 32dp horizontal and 80dp vertical padding keeps the dialog away from
 * the screen edges, and a caller who passes its own modifier loses that padding unless they add it
 * back.
 */
@Composable
fun AlphabetAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier.padding(
        horizontal = 32.dp,
        vertical = 80.dp
    ),
    dismissButton: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false)
){
    AlphabetTheme {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = confirmButton,
            modifier = modifier,
            dismissButton = dismissButton,
            icon = icon,
            title = title,
            text = text,
            properties = properties,
            containerColor = AlphaTheme.colors.surface
        )
    }
}

@Composable
fun AlertDialogText(
    text: String,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState()
){
    // The scroll is on the Column, while the caller's modifier goes only to the Text, so caller
    // padding scrolls with the text. A hoisted state lets the caller read or restore the scroll
    // position.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .verticalScroll(state)
    ) {
        Text(
            text = text,
            modifier = modifier,
            style = AlphaTheme.typography.body
        )
    }
}

@Composable
fun AlertDialogTitle(
    text: String,
    modifier: Modifier = Modifier
){
    Text(
        text = text,
        modifier = modifier,
        style = AlphaTheme.typography.h3_regular
    )
}

@Composable
fun AlertDialogButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
){
    // The color is read here in the composable body and then captured by the background lambda
    // below.
    val actionButtonBackground = AlphaTheme.colors.dialogColors.actionButtonBackground
    TextButton(
        onClick = onClick,
        modifier = modifier.conditional(enabled){
            background(
                color = actionButtonBackground,
                shape = RoundedCornerShape(24.dp)
            )
        },
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        )
    ) {
        Text(
            text = text,
            style = AlphaTheme.typography.button,
            color = AlphaTheme.colors.primary
        )
    }
}

@Preview(
    device = "id:Nexus 5",
    showBackground = true
)
@Composable
fun AlphabetAlertDialogPreview() = MaterialTheme {
    // The six strings are joined with no spaces, which gives one long unbroken text for checking
    // how the scrolling AlertDialogText lays out.
    AlphabetAlertDialog(
        onDismissRequest = {},
        confirmButton = {
            AlertDialogButton(
                text = "OK",
                onClick = {}
            )
        },
        title = {
            AlertDialogTitle(
                text = "Oops!"
            )
        },
        text = {
            AlertDialogText(
                text = "Dialog text goes here!" +
                        "Dialog text goes here!" +
                        "Dialog text goes here!" +
                        "Dialog text goes here!" +
                        "Dialog text goes here!" +
                        "Dialog text goes here!"
            )
        },
        icon = {}
    )
}
