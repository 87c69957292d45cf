/*
 * Fragment extensions turn plain SmartPay data holders into pop-ups or system alert dialogs,
 * resolving resource ids with getString, and a helper computes distance between two coordinates.
 */
package com.sydadex.alphaguide.smartpay.view

import android.app.AlertDialog

import androidx.fragment.app.Fragment

import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.popup

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

fun Fragment.renderInfoPopUpDialog(popupDialogData: SmartPayPopupDialogData): PopUpAlertDialog? =
    popup {
        type = popupDialogData.type
        title = getString(popupDialogData.dialogTitle)
        fadeBackGround = popupDialogData.fadeBackground
        text(getString(popupDialogData.dialogFirstBody))
        popupDialogData.dialogSecondBody?.let { text(getString(it)) }
    }

/**
 * Builds the same pop-up as the info variant plus one button; when dialogButtonText is null the
 * button text is left unset.
 */
fun Fragment.renderErrorPopUpDialog(popupDialogData: SmartPayErrorDialogData): PopUpAlertDialog? =
    popup {
        type = popupDialogData.type
        title = getString(popupDialogData.dialogTitle)
        fadeBackGround = popupDialogData.fadeBackground
        text(getString(popupDialogData.dialogFirstBody))
        popupDialogData.dialogSecondBody?.let { text(getString(it)) }
        button {
            popupDialogData.dialogButtonText?.let { text = (getString(it)) }
            action {
                popupDialogData.buttonAction.invoke()
            }
        }
    }

fun Fragment.renderAlertDialog(alertDialogData: SmartPayAlertDialogData): AlertDialog =
    AlertDialog.Builder(this.requireContext())
        .setTitle(alertDialogData.title)
        .setMessage(alertDialogData.body)
        .setPositiveButton(alertDialogData.positiveButtonText) { _, _ -> alertDialogData.action.invoke() }
        .setNegativeButton(alertDialogData.negativeButtonText, null).show()

// Great-circle distance in meters between two points given in degrees.
fun meterDistanceBetweenPoints(lat_a: Float, lng_a: Float, lat_b: Float, lng_b: Float): Double {
    // Degrees per radian
    val pk = 57.29578f
    val a1 = (lat_a / pk)
    val a2 = (lng_a / pk)
    val b1 = (lat_b / pk)
    val b2 = (lng_b / pk)
    // t1 + t2 equals cos(a1)cos(b1)cos(a2 - b2), giving the spherical law of cosines; for
    // identical points rounding can push the sum above 1, where acos returns NaN.
    val t1 = cos(a1.toDouble()) * cos(a2.toDouble()) * cos(b1.toDouble()) * cos(b2.toDouble())
    val t2 = cos(a1.toDouble()) * sin(a2.toDouble()) * cos(b1.toDouble()) * sin(b2.toDouble())
    val t3 = sin(a1.toDouble()) * sin(b1.toDouble())
    val tt = acos(t1 + t2 + t3)

    // Scales the central angle by 6366000 m; points one degree of latitude apart give tt =
    // 0.017453 rad, about 111,107 m.
    return (6366000 * tt)
}
