/*
 * Shows the user-consent screen as a full-screen, non-cancelable dialog that draws behind the
 * system bars. The dialog style is set in onCreate, the window is configured and the Compose
 * content is built in onCreateView, and the fade animation is applied in onStart. The dialog
 * closes only when the consent screen reports success.
 */
package com.sydadex.alphaguide.redesign

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.onboarding.UserApproveConsentScreen
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.sydadex.alphaguide.utils.onBackPressed
import com.google.accompanist.systemuicontroller.rememberSystemUiController

class ConsentDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "ConsentDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        // fade the dialog in and out
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.let {
            // Passing false lets the Compose content extend under the status and navigation bars.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        // The fullscreen theme would hide the status bar; clearing this flag keeps it visible so
        // the transparent status bar can show.
        @Suppress("DEPRECATION")
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Back presses and outside touches cannot dismiss the dialog; only the explicit cancel in
        // the consent success callback closes it.
        isCancelable = false

        // The returned ComposeView becomes the dialog's whole content.
        val view = ComposeView(requireContext())
        view.setContent {
            TransparentStatusBar(rememberSystemUiController(), false)
            ConsentContent()
        }
        return view
    }

    @Composable
    fun ConsentContent() {
        AlphabetTheme(true) {
            // back presses are swallowed while consent is pending
            onBackPressed { }
            // The fragment's content sets the status bar here, so the screen is told not to do it
            // again.
            UserApproveConsentScreen(onSuccess = {
                dialog?.cancel()
            }, setTransparentStatusBar = false)
        }
    }
}
