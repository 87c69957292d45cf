/*
 * Shows the finished LCV checklist screen, where the user can share it as a PDF, go back to edit
 * it, or clear it and start over. On view creation it puts today's date into the body text, wires
 * the buttons and sets up a Compose top bar. Sharing asks the Aladin service for a PDF built from
 * the activity-scoped view model. It saves the response under an exports folder in the app's files
 * directory and passes a content URI to an ACTION_SEND intent. Any failure in that coroutine goes
 * to a handler that hides the spinner and shows an error dialog.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.LcvCompletedFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.setSafeOnClickListener
import com.sydadex.alphaguide.utils.viewBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.util.Date

class LCVCompletedFragment : Fragment(R.layout.lcv_completed_fragment) {

    val binding by viewBinding(LcvCompletedFragmentBinding::bind)

    /**
     * Resolved from Koin on first access, which happens only when share runs.
     */
    private val aladinServiceContract: AladinServiceContract by lazy {
        get<AladinServiceContract>()
    }

    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and the
     * state that clear() resets.
     */
    private val viewModel by activityViewModel<LCVViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The date is taken when the view is created, not when the checklist was finished.
            completedText.text = getString(R.string.lcv_completed_body_text, getFormattedDate())
            sendButton.setSafeOnClickListener {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.LCVChecklist.sharedLCVChecklistPDF)
                share()
            }
            editButton.setSafeOnClickListener {
                findNavController().navigate(
                    LCVCompletedFragmentDirections.completedToOverview()
                )
            }
            clearButton.setOnClickListener {
                viewModel.clear()
                // popUpTo featuresfragment with inclusive false removes every destination above
                // the features screen before showing the intro, so pressing back from the intro
                // lands on features rather than this screen.
                findNavController().navigate(
                    LCVCompletedFragmentDirections.completedToIntro(),
                    NavOptions.Builder().setPopUpTo(R.id.featuresfragment, false)
                        .build()
                )
            }
            lcvCompletedComposeViewTopbar.apply {
                setContent {
                    AlphabetTheme {
                        AlphaTopAppBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .statusBarsPadding(),
                            actions = {
                                CommonToolbarActionItem(
                                    icon = R.drawable.ic_ico_close
                                ) {
                                    // Leaves the view model untouched, unlike the clear button,
                                    // and keeps the features screen on the stack.
                                    findNavController().popBackStack(R.id.featuresfragment, false)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Formats the date with the default style and the default locale.
     */
    fun getFormattedDate(): String {
        val currentDate = Date()
        val dateFormat = DateFormat.getDateInstance()
        return dateFormat.format(currentDate)
    }

    @Suppress("TooGenericExceptionCaught", "BlockingMethodInNonBlockingContext")
    fun share() {
        // Hidden again after the share intent has been started or when sharing fails.
        binding.shareLoadingSpinner.show()

        // Any failure while generating or sharing the checklist is shown as a generic error dialog
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            binding.shareLoadingSpinner.hide()
            showError(throwable)
        }
        (viewLifecycleOwner.lifecycleScope + coroutineExceptionHandler).launch {
            withContext(Dispatchers.IO) {
                val acceptHeaderVersion = "application/alphabet.aladin.server.v11+json"

                val response = aladinServiceContract.aladinService.generateLCVChecklistPDF(
                    acceptHeaderVersion,
                    viewModel.generateModel(resources)
                )

                // create folder to store our file
                val exportFolder = File(requireActivity().filesDir, "/exports/")
                exportFolder.mkdirs()

                // Removes earlier exports so the folder holds only the file about to be written.
                // listFiles returns null if the folder is missing.
                exportFolder.listFiles()?.forEach { it.delete() }

                // A missing header becomes the string "null". Its length minus 24 is negative, so
                // substring throws and the error dialog appears.
                val contentDisposition = response.headers()["Content-Disposition"].toString()
                // Example: a header 50 characters long gives a start index of 26, so the file name
                // is its last 24 characters.
                val expectedFileNameLength = contentDisposition.length - FILENAME_LENGTH
                val fileName = contentDisposition.substring(expectedFileNameLength)
                val newFile = File(exportFolder, fileName)
                // Canonical paths resolve segments such as "..", so a name that would land outside
                // exports is rejected before anything is written.
                if (!newFile.canonicalPath.startsWith(exportFolder.canonicalPath + File.separator)) {
                    throw IOException("Invalid file name in Content-Disposition: $fileName")
                }

                try {
                    val outputStream = FileOutputStream(newFile)

                    outputStream.use {
                        IOUtils.copy(
                            response.body()?.byteStream(),
                            it
                        )
                    }
                } catch (exception: IOException) {
                    // Deletes the partial file and rethrows, so the handler still shows the error.
                    newFile.delete()
                    throw exception
                }

                // getUriForFile throws IllegalArgumentException unless this authority names a
                // FileProvider whose paths cover the exports folder.
                val path = FileProvider.getUriForFile(
                    requireActivity(),
                    "com.sydadex.alphaguide.app",
                    newFile
                )

                val fileIntent = Intent(Intent.ACTION_SEND)
                // The read grant lets the receiving app open the content URI without broader
                // storage access.
                fileIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                fileIntent.type = "application/pdf"
                fileIntent.putExtra(Intent.EXTRA_SUBJECT, fileName)
                fileIntent.putExtra(Intent.EXTRA_STREAM, path)
                requireActivity().startActivity(fileIntent)
                binding.shareLoadingSpinner.hide()
            }
        }
    }

    /**
     * The dialog text never changes; the throwable's message is only logged.
     */
    fun showError(e: Throwable) {
        PopUpAlertDialog(
            PopUpAlertDialog.TYPE.ERROR,
            "Something went wrong",
            "Error",
            "Try again in a little while"
        ).show(parentFragmentManager, "lcv error")
        logInfo(this, e.message)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, including on return from the share target, so this
        // event can fire more than once per visit.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.LCVChecklist.completedLCVChecklist)
    }

    companion object {
        // Length of filename reported from Aladin in the HTTP Header "Content-Disposition" field
        // So the last 24 chars is the filename
        const val FILENAME_LENGTH = 24
    }
}
