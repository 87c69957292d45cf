/*
 * Holds four composable lambdas as fixed values on one object, so each is built once and shared
 * rather than rebuilt by every caller. The error sheet lambda is reused by the surface wrapper
 * below, which passes it to Surface as its content.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.compose

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.BottomSheetContent
import com.sydadex.alphaguide.redesign.composeviews.ButtonActions
import com.sydadex.alphaguide.redesign.composeviews.DialogData
import com.sydadex.alphaguide.redesign.composeviews.DialogType

// region Lambdas
object `ComposableSingletons$ABDamageReportDialogScreenKt` {

    /**
     * The null content description marks the close icon as decorative, so accessibility services
     * skip it.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_ico_close),
            contentDescription = null,
            tint = alpha_white
        )
    }

    /**
     * Passes three empty lambdas and the flag true, so anything the dialog invokes through those
     * lambdas has no effect.
     */
    internal val fullScreenDialog: @Composable () -> Unit = {
        ABFullScreenDialog(
            {},
            {},
            {},
            true
        )
    }

    /**
     * The title and body strings are looked up when this runs, so it must be invoked inside
     * composition. The sheet has no buttons, and cancelling it runs an empty handler.
     */
    internal val errorBottomSheetContent: @Composable () -> Unit = {
        BottomSheetContent(
            dialogData = DialogData(
                buttonActions = ButtonActions.NO_ACTIONS,
                onCancel = {},
                type = DialogType.AB_DAMAGEREPORT_DIALOG_ERROR,
                title = stringResource(R.string.appointment_booking_damagereport_dialog_title),
                body = stringResource(R.string.appointment_booking_damage_dialog_body),
                isCancelable = true,
                isFullScreen = false
            )
        )
    }

    // Preview surface wrapping the error bottom sheet content
    internal val errorBottomSheetOnSurface: @Composable () -> Unit = {
        Surface(
            content = errorBottomSheetContent,
        )
    }
}
// endregion
