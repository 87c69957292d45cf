/*
 * Shows a full-width backup promotion dialog drawn with Compose inside a DialogFragment, and hands
 * the user off to a sign-in flow. The sign-in Intent comes in through the fragment arguments and
 * is read in onViewCreated; the proceed button launches it through the activity-result launcher.
 * When that activity returns RESULT_OK with data, the returned Intent is started only if it
 * resolves to an exported activity, with every URI-grant flag cleared first. Closing with the X or
 * cancelling the dialog both record the dismissedBackup analytics event.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_dark_grey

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
        // The ComposeView becomes the dialog's whole view. The callbacks are remembered with the
        // fragment as key, so recomposition keeps the same lambda instances while the fragment
        // stays the same.
        return ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    BackupInformationContent(
                        onClose = remember(this@BackupInformationDialogFragment) { { closeDialogClick() } },
                        onProceed = remember(this@BackupInformationDialogFragment) { { backupInformationUnderstood() } }
                    )
                }
            }
        }
    }

    /**
     * Only the X icon reaches this method. Cancelling with Back or a touch outside is logged by
     * the cancel listener set in onViewCreated instead.
     */
    fun closeDialogClick() {
        logDismissOnAnalytics()
        closeDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, mSignInIntent stays null and proceed just dismisses. The API 33+
        // typed getter and the older untyped getter with a safe cast both yield null when the
        // stored value is not an Intent.
        arguments?.let {
            mSignInIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_SIGN_IN_INTENT, Intent::class.java)
            } else {
                it.getParcelable<Parcelable>(KEY_SIGN_IN_INTENT) as? Intent
            }
        }
        // Only cancellation reaches this listener; a call to dismiss() does not, so the proceed
        // path logs nothing.
        dialog?.setOnCancelListener {
            logDismissOnAnalytics()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the dialog title bar, leaving only the Compose content.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme)
    }

    fun logDismissOnAnalytics() {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.MileageTracker.dismissedBackup
        )
    }

    /**
     * The dialog stays open while the sign-in activity runs; the result callback dismisses it
     * afterwards. When the fragment is detached or no intent was supplied, the dialog closes at
     * once instead.
     */
    fun backupInformationUnderstood() {
        val intent = mSignInIntent
        if (activity != null && intent != null) {
            startActivityForResult.launch(intent)
        } else {
            dismiss()
        }
    }

    fun closeDialog() {
        dismiss()
    }

    /**
     * Registered in a field initializer, so the launcher exists from construction onward, before
     * the fragment is created, as the Activity Result API requires.
     */
    @JvmField
    val startActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                if (isExportedActivity(it)) {
                    // Clearing the four grant bits means the started activity receives no URI
                    // permissions from this app. For example, flags of READ | NEW_TASK become just
                    // NEW_TASK.
                    it.flags = it.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                    startActivity(it)
                }
            }
        }
        // Runs for every result code, so a cancelled or failed sign-in still closes the dialog.
        dismiss()
    }

    @Suppress("DEPRECATION")
    private fun isExportedActivity(intent: Intent): Boolean {
        // A null context (fragment detached) or an intent that resolves to no activity both give
        // false, so nothing is started.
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

/**
 * Stateless layout that only reports clicks through onClose and onProceed. It stacks three parts:
 * a header image with a close icon, a centered text block, and the proceed button.
 */
@Composable
fun BackupInformationContent(
    onClose: () -> Unit,
    onProceed: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Crop scaling fills the full width and may trim the image edges.
            Image(
                painterResource(id = R.drawable.google_drive_backup),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            // Drawn inside the Box, so the icon overlays the header image at its top-end corner.
            // The test tag lets UI tests find and click it.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = { onClose() })
                    .testTag("MILEAGE_TRACKER_GOOGLE_DRIVE_ALERT_CLOSE_BUTTON_TEST_TAG")
            )
        }

        // The horizontal padding insets only the texts; the header image above stays edge to edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            Image(
                painterResource(id = R.drawable.ic_google_drive),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Text(
                text = stringResource(R.string.gdrive_backup_promotion_title),
                style = AlphaTheme.typography.h2_regular,
                color = alpha_dark_grey,
                textAlign = TextAlign.Center
            )

            Text(
                text =
                    stringResource(R.string.gdrive_backup_promotion_information),
                style = AlphaTheme.typography.body,
                color = alpha_black,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.gdrive_backup_promotion_connect),
                style = AlphaTheme.typography.body,
                color = alpha_dark_grey,
                textAlign = TextAlign.Center
            )
        }

        // onProceed is passed straight through, so a tap runs the host's proceed handler.
        ButtonMediumSecondary(
            modifier = Modifier.padding(32.dp),
            title = stringResource(R.string.icloud_backup_promotion_proceed_button_title),
            onClick = onProceed
        )
    }
}

/**
 * Preview with no-op callbacks, so the layout can be rendered without a fragment.
 */
@Preview(showBackground = true, showSystemUi = true, device = "id:pixel_3a", backgroundColor = 0xFFFFFFFF)
@Composable
fun BackupInformationContentPreview() {
    AlphabetTheme {
        BackupInformationContent(onClose = {} , onProceed = {})
    }
}
