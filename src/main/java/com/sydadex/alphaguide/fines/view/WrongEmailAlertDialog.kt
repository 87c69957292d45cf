/*
 * Shows a bottom sheet telling the user their email is invalid, with a button that opens an
 * external web page and a close action, both of which dismiss the sheet. onCreateDialog runs
 * before onCreateView and stores the dialog in a field. The click lambdas inside the Compose
 * content read that field, so they rely on onCreateDialog having already run.
 */
package com.sydadex.alphaguide.fines.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WrongEmailAlertDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateDialog; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With dragging off the sheet cannot be swiped down, and the expanded state opens it at
        // full height instead of a peek height.
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.dismissWithAnimation = true
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AlphabetTheme {
                AlphaBottomSheet(
                    title = stringResource(R.string.invalid_email_error_title),
                    body = stringResource(R.string.invalid_email_error_body),
                    buttonText = stringResource(R.string.invalid_email_error_button),
                    buttonIcon = R.drawable.action_ico_logout_24,
                    onButtonClick = {
                        openExternalLink(
                            context = dialog.context,
                            url = "https://portal.example/"
                        )
                        dialog.dismiss()
                    },
                    onCloseClick = {
                        dialog.dismiss()
                    }
                )
            }
        }
    }
}
