package com.sydadex.alphaguide.rideregistration

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys

/**
 * Dialog Fragment that shows the backup information.
 */
class BackupInformationDialogFragment : DialogFragment() {

    /**
     * The sign in intent.
     */
    @JvmField
    var mSignInIntent: Intent? = null

    ///////////////////////////////////////////////////////////////////////////
    // Internal
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    BackupInformationContent(
                        closeDialogClick = remember(this@BackupInformationDialogFragment) { { closeDialogClick() } },
                        signInClicked = remember(this@BackupInformationDialogFragment) { { backupInformationUnderstood() } }
                    )
                }
            }
        }
    }

    fun closeDialogClick() {
        logDismissOnAnalytics()
        closeDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Below Tiramisu the untyped lookup is cast, so a value that is not an Intent yields
            // null.
            mSignInIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_SIGN_IN_INTENT, Intent::class.java)
            } else {
                it.getParcelable<Parcelable>(KEY_SIGN_IN_INTENT) as? Intent
            }
        }
        // Back press or outside touch cancels the dialog without calling closeDialogClick, so the
        // dismissal is logged here instead.
        dialog?.setOnCancelListener {
            logDismissOnAnalytics()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme)
    }

    fun logDismissOnAnalytics() {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.MileageTracker.dismissedBackup
        )
    }

    fun backupInformationUnderstood() {
        dismiss()
        // With no host activity, or without an intent, the dialog just closes.
        if (activity != null) {
            mSignInIntent?.let {
                startActivityForResult.launch(it)
            }
        }
    }

    fun closeDialog() {
        dismiss()
    }

    /**
     * Registered in a property initializer because the launcher must exist before the fragment is
     * created.
     */
    @JvmField
    val startActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // A result intent that resolves to no activity, or to one that is not exported, is
                // dropped.
                if (isExportedActivity(it)) {
                    // Clears the URI grant flags so the relaunched result intent cannot pass read,
                    // write, persistable or prefix access to this app's content URIs to the
                    // activity it starts.
                    it.flags = it.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                    startActivity(it)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun isExportedActivity(intent: Intent): Boolean {
        // With no context this yields null, so the intent counts as not exported.
        val info = context?.packageManager?.resolveActivity(intent, 0)?.activityInfo
        return info != null && info.exported
    }

    companion object {
        /**
         * Key for the sign in intent.
         */
        const val KEY_SIGN_IN_INTENT = "signInIntent"

        /**
         * Request code of the sign in request.
         */
        const val REQUEST_CODE_SIGN_IN = 1
    }
}
