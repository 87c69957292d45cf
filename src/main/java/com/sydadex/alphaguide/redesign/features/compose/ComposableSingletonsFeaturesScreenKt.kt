/*
 * Holds fixed composable lambdas for the features screen: an empty title icon, an empty action
 * row, a top app bar that uses that empty row and a no-op navigation action, and a snackbar
 * renderer. The snackbar lambda takes the message and action label from the base visuals and the
 * action and icon settings from the cast visuals, then passes them all to AlphabetSnackBar.
 */
package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackbarVisuals

internal object ComposableSingletonsFeaturesScreenKt {
    val emptyTitleRightIcon: @Composable () -> Unit = {}

    val emptyActionRowContent: @Composable RowScope.() -> Unit = {}

    /**
     * Wrapping the no-op in remember keeps the same lambda instance across recompositions of this
     * bar.
     */
    val topBarContent: @Composable () -> Unit = {
        AlphaTopAppBar(
            modifier = Modifier.systemBarsPadding(),
            navigationAction = remember { {} },
            actions = emptyActionRowContent,
        )
    }

    /**
     * A snackbar shown here with any other visuals type makes the cast fail with a
     * ClassCastException.
     */
    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        // Only AlphabetSnackbarVisuals are shown through this host
        val visuals = snackbarData.visuals as AlphabetSnackbarVisuals
        AlphabetSnackBar(
            text = snackbarData.visuals.message,
            actionText = snackbarData.visuals.actionLabel,
            action = visuals.action,
            rightIcon = visuals.rightIcon,
            iconTint = visuals.iconTint,
            rightIconAction = visuals.rightIconAction,
        )
    }
}
