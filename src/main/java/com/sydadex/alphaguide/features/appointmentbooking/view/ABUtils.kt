/*
 * Builds popup alert dialogs for a fragment, either from a dialog data object or from fixed error
 * and no-network texts, and formats dates for display. Every dialog goes through the popup
 * builder: set the type and title, add body text, then add buttons whose actions call the caller's
 * lambdas.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.popup
import java.text.DateFormat
import java.util.Date

fun Fragment.renderDialog(
    data: ABViewDataDialogs
): PopUpAlertDialog? = popup {
    type = data.type
    // title and firstBody are resource ids resolved with getString, while secondBody is passed to
    // text() directly.
    title = getString(data.title)
    fadeBackGround = true
    text(getString(data.firstBody))
    if (data.secondBody != null) {
        text(data.secondBody)
    }

    button {
        // A null buttonText leaves the button's default text in place.
        data.buttonText?.let { text = getString(it) }
        action { data.buttonAction() }
    }
    if (data.buttonIcon != null) {
        // requireContext throws if the fragment is not attached.
        buttonIcon =
            AppCompatResources.getDrawable(
                requireContext(),
                data.buttonIcon
            )
    }
}

/**
 * Uses the default locale's default date style.
 */
fun getDisplayFormattedDate(date: Date): String = DateFormat
    .getDateInstance()
    .format(date)

/**
 * Joins with one space, so "Jan 5, 2024" and "10:30" give "Jan 5, 2024 10:30".
 */
fun concatenateDateAndTime(
    date: String,
    time: String
): String = "$date $time"

/**
 * action defaults to an empty lambda, so callers may pass only errorMessage.
 */
fun Fragment.showDynamicErrorPopUp(action: () -> Unit = {}, errorMessage: String) {
    popup {
        type = PopUpAlertDialog.TYPE.ERROR
        title = getString(R.string.generic_something_wrong)
        text(errorMessage)
        button {
            text = getString(R.string.generic_ok)
            action { action() }
        }
    }
}

fun Fragment.showNoInternetDialog(tryAgainAction: () -> Unit, cancelAction: () -> Unit) {
    popup {
        type = PopUpAlertDialog.TYPE.ERROR
        title = getString(R.string.generic_network_unavailable_title)
        text(getString(R.string.generic_network_unavailable_message))
        button {
            text = getString(R.string.generic_button_tryagain)
            action { tryAgainAction() }
        }
        button {
            text = getString(R.string.generic_button_cancel)
            action { cancelAction() }
        }
        // With the close button hidden and setCancelable(false), the user must choose one of the
        // two buttons; the safe call skips this when popup returns null.
        closeButtonVisibility = View.GONE
    }?.setCancelable(false)
}
