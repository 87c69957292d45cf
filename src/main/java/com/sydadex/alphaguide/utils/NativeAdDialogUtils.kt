/*
 * Shows native-ad alert dialogs using the app's Compose dialog components, in one of two ways: as
 * a composable inside an existing composition, or by attaching a ComposeView to an Activity's
 * content FrameLayout. Both showNativeAdDialogForPlayStore overloads create the ComposeView, set
 * its content and then call addDialogToView. Every button and the dismiss request call
 * removeDialogFromView with that same activity and view, so the two helpers must always be given
 * the same pair. The composable variant keeps a remembered visibility flag instead and reports
 * closing through onDismiss. Play Store links are built from a package id, trying the market
 * scheme first and then the web URL.
 */
package com.sydadex.alphaguide.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import io.emma.android.EMMA
import io.emma.android.model.EMMANativeAd

object NativeAdDialogUtils {
    fun showNativeAdDialogForPlayStore(
        context: Context,
        title: String?,
        body: String?,
        cta: String?,
        ctaText: String?,
        nativeAd: EMMANativeAd? = null,
    ) {
        // A context that is not an Activity, such as an application context, returns without
        // showing anything, because the dialog must be attached to an Activity's content root.
        val activity = context as? Activity ?: return
        val composeView = ComposeView(context)

        composeView.setContent {
            AlphabetTheme {
                AlphabetAlertDialog(
                    onDismissRequest = { removeDialogFromView(activity, composeView) },
                    confirmButton = {
                        AlertDialogButton(
                            ctaText ?: stringResource(R.string.generic_button_close),
                            onClick = {
                                if (cta != null) {
                                    try {
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=$cta"),
                                            ),
                                        )
                                    } catch (e: ActivityNotFoundException) {
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=$cta"),
                                            ),
                                        )
                                    }
                                    // The EMMA open is reported only when cta is non-null, after a
                                    // store intent has been started. With a null cta the button
                                    // only closes the dialog. nativeAd is passed as given,
                                    // including its default null.
                                    EMMA.getInstance().openNativeAd(nativeAd)
                                }
                                removeDialogFromView(activity, composeView)
                            },
                        )
                    },
                    dismissButton = {
                        AlertDialogButton(
                            stringResource(R.string.generic_cancel),
                            onClick = { removeDialogFromView(activity, composeView) },
                        )
                    },
                    title = { AlertDialogTitle(title ?: "") },
                    text = { AlertDialogText(body ?: "") },
                )
            }
        }

        addDialogToView(activity, composeView)
    }

    /**
     * Visibility lives in remembered state, so once the dialog is closed it stays hidden for as
     * long as this call keeps its place in the composition. Every close path sets the flag to
     * false and then calls onDismiss, so the caller is notified exactly once per close action.
     */
    @Composable
    fun NativeAdDialog(
        title: String?,
        body: String?,
        cta: String?,
        ctaText: String?,
        onDismiss: () -> Unit = {},
        onCtaClick: (() -> Unit)? = null,
    ) {
        val context = LocalContext.current
        val showDialog = remember { mutableStateOf(true) }
        if (showDialog.value) {
            AlphabetTheme {
                AlphabetAlertDialog(
                    onDismissRequest = { showDialog.value = false; onDismiss() },
                    confirmButton = {
                        AlertDialogButton(
                            ctaText ?: stringResource(R.string.generic_button_close),
                            onClick = {
                                if (onCtaClick != null) {
                                    // A supplied onCtaClick replaces the store launch completely
                                    // and cta is then ignored. Unlike the imperative overloads,
                                    // this variant never sends an EMMA open event.
                                    onCtaClick()
                                } else if (cta != null) {
                                    try {
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=$cta"),
                                            ),
                                        )
                                    } catch (e: ActivityNotFoundException) {
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=$cta"),
                                            ),
                                        )
                                    }
                                }
                                showDialog.value = false
                                onDismiss()
                            },
                        )
                    },
                    dismissButton = {
                        AlertDialogButton(
                            stringResource(R.string.generic_cancel),
                            onClick = { showDialog.value = false; onDismiss() },
                        )
                    },
                    title = { AlertDialogTitle(title ?: "") },
                    text = { AlertDialogText(body ?: "") },
                )
            }
        }
    }

    /**
     * Confirm and dismiss buttons are drawn only when their texts are non-null. With both texts
     * null, the dialog can be closed only through onDismissRequest. confirmCTA is checked only for
     * null and is never put into a URL, so confirming opens no store page.
     */
    fun showNativeAdDialogForPlayStore(
        context: Context,
        title: String?,
        body: String?,
        confirmButtonText: String?,
        confirmCTA: String?,
        dismissButtonText: String?,
        nativeAd: EMMANativeAd? = null,
    ) {
        val activity = context as? Activity ?: return
        val composeView = ComposeView(context)

        composeView.setContent {
            AlphabetTheme {
                AlphabetAlertDialog(
                    onDismissRequest = { removeDialogFromView(activity, composeView) },
                    confirmButton = {
                        confirmButtonText?.let { buttonText ->
                            AlertDialogButton(
                                buttonText,
                                onClick = {
                                    if (confirmCTA != null) {
                                        EMMA.getInstance().openNativeAd(nativeAd)
                                    }
                                    removeDialogFromView(activity, composeView)
                                },
                            )
                        }
                    },
                    dismissButton = {
                        dismissButtonText?.let { buttonText ->
                            AlertDialogButton(
                                buttonText,
                                onClick = { removeDialogFromView(activity, composeView) },
                            )
                        }
                    },
                    title = { AlertDialogTitle(title ?: "") },
                    text = { AlertDialogText(body ?: "") },
                )
            }
        }

        addDialogToView(activity, composeView)
    }

    fun addDialogToView(
        activity: Activity,
        composeView: ComposeView,
    ) {
        // If the content container is missing or is not a FrameLayout, nothing is added and the
        // dialog never appears, with no error.
        val rootView = activity.findViewById<View>(android.R.id.content) as? FrameLayout
        rootView?.let {
            // These calls change the activity's own content root, not the dialog.
            // removeDialogFromView does not restore the background or padding, so the change
            // outlasts the dialog.
            it.setBackgroundColor(Color.Transparent.toArgb())
            it.setPadding(0, 0, 0, 0)
            // The view is added as the last child, so it is drawn above the existing screen
            // content.
            it.addView(composeView)

            // The listener returns false, so it consumes no touches and events keep their default
            // handling. Each call replaces any listener already set on the root.
            it.setOnTouchListener { _, _ ->
                false
            }
        }
    }

    fun removeDialogFromView(
        activity: Activity,
        composeView: ComposeView,
    ) {
        val rootView = activity.findViewById<View>(android.R.id.content) as? FrameLayout
        rootView?.let {
            // If the view is not a child, removeView leaves the container unchanged. Closing more
            // than once, such as a button click followed by a dismiss request, therefore has no
            // further effect.
            it.removeView(composeView)
        }
    }
}
