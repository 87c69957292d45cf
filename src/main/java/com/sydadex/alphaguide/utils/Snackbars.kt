/*
 * Shows snackbars in two ways. A Compose host watches the connection view model and posts a
 * network-unavailable message while the status is disconnected or unknown. A Context helper builds
 * a Material Snackbar on a given view, replaces its look with composed content in the app theme,
 * hooks an optional dismiss callback and shows it.
 */
package com.sydadex.alphaguide.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.ConnectionViewModel
import com.google.android.material.snackbar.Snackbar

@Composable
fun Activity.SnackBarNoConnectionWithObserver(
    viewModel: ConnectionViewModel,
    snackBarHostState: SnackbarHostState = SnackbarHostState(),
    duration: SnackbarDuration = SnackbarDuration.Short
) {
    val networkStatus by viewModel.networkStatus.collectAsStateWithLifecycle()
    // Keyed on the status, so each change restarts the effect and cancels a snackbar still pending
    // from the previous status.
    LaunchedEffect(networkStatus) {
        // A status not yet known is treated like a lost connection.
        if (networkStatus == NetworkStatus.Disconnected || networkStatus == NetworkStatus.Unknown) {
            snackBarHostState.showSnackbar(
                getString(R.string.generic_network_unavailable_title),
                duration = duration
            )
        }
    }
    SnackbarHost(snackBarHostState)
}

@SuppressLint("ClickableViewAccessibility")
fun Context.showAlphabetSnackbar(
    container: View?,
    content: @Composable (Snackbar) -> Unit,
    duration: Int = Snackbar.LENGTH_LONG,
    onDismissedAction: (() -> Unit)? = {}
) {
    // With a null container nothing is built or shown, and the dismiss callback never runs.
    container?.run {
        // The text is empty because the visible content comes from the ComposeView added to the
        // snackbar's view below.
        Snackbar.make(this, "", duration).also { snackBar ->
            val composeSnackBarView =
                ComposeView(this@showAlphabetSnackbar).apply {
                    setContent {
                        AlphabetTheme {
                            Box(
                                contentAlignment = Alignment.TopStart,
                                modifier = Modifier
                                    .navigationBarsPadding()
                                    .padding(bottom = 40.dp)
                            ) {
                                content(snackBar)
                            }
                        }
                    }
                }
            // The default is an empty lambda, so a callback is registered unless null is passed
            // explicitly.
            if (onDismissedAction != null) {
                snackBar.addCallback(
                    object : Snackbar.Callback(){
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            onDismissedAction()
                        }
                    }
                )
            }
            (snackBar.view as FrameLayout).apply {
                // A transparent background and zero padding leave only the composed content
                // visible.
                setBackgroundColor(
                    Color.Transparent
                        .toArgb()
                )
                setPadding(0, 0, 0, 0)
                addView(composeSnackBarView)
                // Returning false leaves touches unconsumed, so they go on to the view's normal
                // handling.
                setOnTouchListener { _, _ ->
                    return@setOnTouchListener false
                }
            }
            snackBar.show()
        }
    }
}
