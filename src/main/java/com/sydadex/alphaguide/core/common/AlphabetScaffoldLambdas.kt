/*
 * Defines fixed composable slot contents: plain text labels, column blocks of text with an 8dp
 * spacer and a button whose click does nothing, and one snackbar slot. The ColumnScope lambdas can
 * only be invoked inside a Column-style scope, which the caller supplies. Body, bottom bar, button
 * and FAB contents recur in three near-identical sets that differ only in label text.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Composable lambdas used by the Alphabet scaffold. */
internal val alphabetScaffoldLambda1565620745: @Composable () -> Unit = { Text("Alphabet Scaffold Text") }

/**
 * Labelled as a preview, but otherwise matches the later body blocks that use the same button
 * text.
 */
internal val alphabetScaffoldLambda2100521303: @Composable ColumnScope.() -> Unit = {
    Text("Body block (preview)")
    Spacer(modifier = Modifier.height(8.dp))
    Button(onClick = { }) {
        Text("Button in Body")
    }
}

/**
 * Hands the caller's host state straight to SnackbarHost, so snackbars shown through that state
 * appear in this slot; the lambda keeps no state of its own.
 */
internal val alphabetScaffoldLambdaNeg882217370: @Composable (SnackbarHostState) -> Unit = { hostState -> SnackbarHost(hostState = hostState) }

internal val alphabetScaffoldLambdaNeg524824327: @Composable () -> Unit = { Text("Button") }

internal val alphabetScaffoldLambda1307682464: @Composable () -> Unit = { Text("FAB") }

internal val alphabetScaffoldLambdaNeg1835469459: @Composable ColumnScope.() -> Unit = {
    Text("Body block")
    Spacer(modifier = Modifier.height(8.dp))
    Button(onClick = { }) {
        Text("Button in Body")
    }
}

/**
 * Bottom bar content ends with the spacer, so 8dp of space follows the text and no button is
 * drawn.
 */
internal val alphabetScaffoldLambda386710681: @Composable ColumnScope.() -> Unit = {
    Text("Bottom bar block")
    Spacer(modifier = Modifier.height(8.dp))
}

internal val alphabetScaffoldLambdaNeg1607382247: @Composable () -> Unit = { Text("Button") }

internal val alphabetScaffoldLambda1893254602: @Composable () -> Unit = { Text("FAB") }

internal val alphabetScaffoldLambda1618077207: @Composable ColumnScope.() -> Unit = {
    Text("Body block")
    Spacer(modifier = Modifier.height(8.dp))
    Button(onClick = { }) {
        // Only this body block labels its button plain Button rather than Button in Body.
        Text("Button")
    }
}

internal val alphabetScaffoldLambda1779840835: @Composable ColumnScope.() -> Unit = {
    Text("Bottom bar block")
    Spacer(modifier = Modifier.height(8.dp))
}

internal val alphabetScaffoldLambdaNeg1722841661: @Composable () -> Unit = { Text("Button") }

internal val alphabetScaffoldLambda1782212895: @Composable () -> Unit = { Text("FAB") }

internal val alphabetScaffoldLambdaNeg1229960782: @Composable ColumnScope.() -> Unit = {
    Text("Body block")
    Spacer(modifier = Modifier.height(8.dp))
    Button(onClick = { }) {
        Text("Button in Body")
    }
}

internal val alphabetScaffoldLambdaNeg1083025146: @Composable ColumnScope.() -> Unit = {
    Text("Bottom bar block")
    Spacer(modifier = Modifier.height(8.dp))
}

internal val alphabetScaffoldLambda1028160134: @Composable () -> Unit = { Text("Button") }
