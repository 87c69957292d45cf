/*
 * Shows PopUpAlertDialog popups, built directly or through its Builder, plus a success snackbar,
 * starting from a Context, FragmentActivity or Fragment. Every showPopup and showErrorPopup
 * overload resolves string resources, picks a fragment manager and ends in the String-based
 * Context.showPopup. That function pops any earlier "main_popup" back-stack entry before adding
 * the new dialog under the same name. Null titles and messages fall back to generic strings, and a
 * missing action becomes one returning true. Fragment overloads that call requireContext throw
 * when the fragment is detached, while popup and suspendingPopup show nothing in that case.
 */
package com.sydadex.alphaguide.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog

/**
 * The dialog's second text comes from type.getString(this). With a retryAction, the button reads
 * buttonText or generic_retry; without one it reads generic_ok and buttonText is ignored.
 */
fun Context.showPopup(
    type: PopUpAlertDialog.TYPE,
    fragMan: FragmentManager,
    title: String?,
    msg: String?,
    @StringRes buttonText: Int? = null,
    retryAction: (() -> Boolean)?
) {
    // Only one main popup is kept on the back stack at a time
    fragMan.popBackStack(
        "main_popup",
        FragmentManager.POP_BACK_STACK_INCLUSIVE
    )
    val ft = fragMan.beginTransaction()
    // Naming the entry "main_popup" lets the next call's inclusive popBackStack remove this dialog
    // before a new one is added.
    ft.addToBackStack("main_popup")

    val alert = PopUpAlertDialog(
        type,
        title ?: getString(R.string.general_error),
        type.getString(this),
        msg ?: getString(R.string.generic_something_wrong),
        if (retryAction != null) getString(buttonText ?: R.string.generic_retry) else getString(R.string.generic_ok),
        retryAction ?: { true }
    )
    // Error popups can only be left through their button, because the close button is hidden and
    // isCancelable blocks back presses and outside taps.
    if (type == PopUpAlertDialog.TYPE.ERROR) {
        alert.hideCloseButton()
        alert.isCancelable = false
    }

    // show commits ft, so the dialog and its back-stack entry are added together.
    alert.show(ft, "popup")
}

fun Context.showErrorPopup(
    fragMan: FragmentManager,
    @StringRes title: Int?,
    @StringRes msg: Int?,
    @StringRes buttonText: Int? = null,
    retryAction: (() -> Boolean)?
) {
    // A null resource ID stays null, so the generic default text applies downstream.
    showPopup(
        PopUpAlertDialog.TYPE.ERROR,
        fragMan,
        title?.let { getString(it) },
        msg?.let { getString(it) },
        buttonText,
        retryAction
    )
}

fun Context.showPopup(
    type: PopUpAlertDialog.TYPE,
    fragMan: FragmentManager,
    @StringRes title: Int?,
    @StringRes msg: Int?,
    @StringRes buttonText: Int? = null,
    retryAction: (() -> Boolean)?
) {
    showPopup(
        type,
        fragMan,
        title?.let { getString(it) },
        msg?.let { getString(it) },
        buttonText,
        retryAction
    )
}

fun FragmentActivity.showErrorPopup(
    title: String?,
    msg: String?,
    @StringRes buttonText: Int? = null,
    buttonAction: (() -> Boolean)? = null
) {
    showPopup(
        PopUpAlertDialog.TYPE.ERROR,
        supportFragmentManager,
        title,
        msg,
        buttonText,
        buttonAction
    )
}

/**
 * fragmentManager defaults to parentFragmentManager. Pass childFragmentManager to host the popup
 * inside this fragment instead.
 */
fun Fragment.showErrorPopup(
    title: String?,
    msg: String?,
    @StringRes buttonText: Int? = null,
    fragmentManager: FragmentManager = parentFragmentManager,
    buttonAction: (() -> Boolean)? = null
) {
    requireContext().showPopup(
        PopUpAlertDialog.TYPE.ERROR,
        fragmentManager,
        title,
        msg,
        buttonText = buttonText,
        buttonAction
    )
}

fun Fragment.showPopup(
    type: PopUpAlertDialog.TYPE,
    title: String?,
    msg: String?,
    @StringRes buttonText: Int? = null,
    buttonAction: (() -> Boolean)? = null
) {
    requireContext().showPopup(
        type,
        parentFragmentManager,
        title,
        msg,
        buttonText,
        buttonAction
    )
}

fun Fragment.showErrorPopup(
    @StringRes title: Int?,
    @StringRes msg: Int?,
    @StringRes buttonText: Int? = null,
    buttonAction: (() -> Boolean)? = null
) {
    requireContext().showErrorPopup(parentFragmentManager, title, msg, buttonText, buttonAction)
}

fun Fragment.showPopup(
    type: PopUpAlertDialog.TYPE,
    @StringRes title: Int?,
    @StringRes msg: Int?,
    @StringRes buttonText: Int? = null,
    buttonAction: (() -> Boolean)? = null
) {
    requireContext().showPopup(type, parentFragmentManager, title, msg, buttonText, buttonAction)
}

/**
 * Returns null and shows nothing when the fragment has no context. Otherwise the Builder receives
 * parentFragmentManager as its default manager.
 */
fun Fragment.popup(builder: PopUpAlertDialog.Builder.() -> Unit): PopUpAlertDialog? {
    return context?.popup(builder, parentFragmentManager) ?: run {
        logWarn("no context for popup")
        null
    }
}

fun Context.popup(
    builder: PopUpAlertDialog.Builder.() -> Unit,
    defaultFragmentManager: FragmentManager? = null
): PopUpAlertDialog {
    // The builder lambda configures the Builder before show, so every setting it makes applies to
    // the returned dialog.
    return PopUpAlertDialog.Builder(this, defaultFragmentManager).apply(builder).show()
}

suspend fun Context.suspendPopup(builder: suspend PopUpAlertDialog.Builder.() -> Unit) {
    // Unlike popup, no fragment manager is given to the Builder here, and the builder block may
    // suspend before show runs.
    PopUpAlertDialog.Builder(this).apply { builder() }.show()
}

suspend fun Fragment.suspendingPopup(builder: suspend PopUpAlertDialog.Builder.() -> Unit) {
    context?.suspendPopup(builder) ?: run {
        logWarn("no context for popup")
    }
}

fun Activity.showAlertSuccess(text: String?) {
    // The snackbar is anchored to the activity's content root view, and a null text is shown as an
    // empty string.
    showAlphabetSnackbar(findViewById<View>(android.R.id.content), {
        AlphabetSnackBar(
            text = text.orEmpty(),
            leftIcon = R.drawable.ico_checkmark,
        )
    })
}
