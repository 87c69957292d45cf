/*
 * Supplies the content lambda for a snackbar host, showing only the snackbar's message text
 * through AlphabetSnackBar.
 */
package com.sydadex.alphaguide.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar

internal object ComposableSingletonsSnackbarsKt {
    internal val bottomSnackbar: @Composable (SnackbarData) -> Unit = { snackBarData ->
        Box(modifier = Modifier.fillMaxSize()) {
            AlphabetSnackBar(
                Modifier.padding(bottom = 64.dp).align(Alignment.BottomCenter),
                snackBarData.visuals.message
            )
        }
    }
}
