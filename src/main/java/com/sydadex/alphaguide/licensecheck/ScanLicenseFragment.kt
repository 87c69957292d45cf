/*
 * Runs a screen where the user records a short camera video, watches it back on a looping preview
 * and submits it. The view model's viewState is the single switch for the screen. Button clicks
 * and camera callbacks write states, and the observer in onViewCreated turns each state into which
 * control group is visible, the flash mode and preview playback. A recording starts with a video
 * snapshot into viewModel.videoFile and the Recording state, which starts the countdown. When the
 * countdown ends it stops the video, and the camera's onVideoTaken switches to Review. The camera
 * is bound to a lifecycle only after camera permission is granted.
 */
package com.sydadex.alphaguide.licensecheck

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.databinding.FragmentLicenseCheckScanLicenseBinding
import com.sydadex.alphaguide.licensecheck.ScanLicenseViewModel.ViewState
import com.sydadex.alphaguide.licensecheck.view.CountdownProgressView
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.WindowInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.toast
import com.sydadex.alphaguide.utils.viewBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Flash
import com.permissionx.guolindev.PermissionX
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the countdown listener so the progress view can end a recording when its time runs
 * out.
 */
class ScanLicenseFragment : Fragment(R.layout.fragment_license_check_scan_license), CountdownProgressView.CountdownProgressViewListener {
    internal val viewModel: ScanLicenseViewModel by viewModel()
    private val binding by viewBinding(FragmentLicenseCheckScanLicenseBinding::bind)

    private val args: ScanLicenseFragmentArgs by navArgs()

    /**
     * Stays null when the host context does not implement WindowInteractor.
     */
    private var windowInteractor: WindowInteractor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windowInteractor = context as? WindowInteractor

        // Copies the navigation argument into the view model each time the fragment is created.
        viewModel.idActivity = args.idActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pin the text sheet's minimum height to its measured height once laid out.
        if (view.isLaidOut && !view.isLayoutRequested) {
            binding.textSheet.minimumHeight = binding.textSheet.measuredHeight
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Unregisters itself so the height is pinned once and later layouts cannot
                    // raise the minimum again.
                    view?.removeOnLayoutChangeListener(this)
                    binding.textSheet.minimumHeight = binding.textSheet.measuredHeight
                }
            })
        }

        // Pads the fragment's root view at the bottom by the system window inset and keeps the
        // other paddings. It returns the insets unconsumed so other views still receive them.
        binding.scanLicenseRootView.setOnApplyWindowInsetsListener { _, insets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
            insets
        }
        // Builds the top bar in Compose with a transparent background below the status bar. Back
        // navigates up, and the info action reopens the same popup shown on first entry.
        binding.licenseCheckScanLicenseComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                    backgroundColor = Color.Transparent,
                    navigationAction = {
                        findNavController().navigateUp()
                    }, actions = {
                    val primaryColor = AlphaTheme.colors.primary
                    CommonToolbarActionItem(icon = R.drawable.ico_info,
                        tint = primaryColor,
                        action = {
                            showInfoPopup()
                        })
                })
            }
        }

        // Every state sets all four control groups, so only one of start, recording, review or
        // submit is visible at a time.
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                ViewState.Start -> {
                    binding.recordingView.isVisible = false
                    binding.startView.isVisible = true
                    binding.reviewView.isVisible = false
                    binding.submitView.isVisible = false
                    binding.scanLicenseLoadingSpinner.hide()

                    // Puts back the flash mode the user chose, since Review and Loading force it
                    // off.
                    binding.cameraView.flash = viewModel.flash
                    binding.cameraWrapper.isVisible = true
                    binding.previewView.isVisible = false
                }
                // Uses the same camera layout as Start but shows the recording controls and starts
                // the countdown that later calls onCountdownFinished.
                ViewState.Recording -> {
                    viewModel.videoFile.delete()

                    binding.recordingView.isVisible = true
                    binding.startView.isVisible = false
                    binding.reviewView.isVisible = false
                    binding.submitView.isVisible = false
                    binding.scanLicenseLoadingSpinner.hide()
                    binding.progress.start()

                    binding.cameraView.flash = viewModel.flash
                    binding.cameraWrapper.isVisible = true
                    binding.previewView.isVisible = false
                }
                // Hides the camera, turns the torch off and plays the recorded file in the
                // preview. Looping is set by the prepared listener registered below.
                ViewState.Review -> {
                    binding.recordingView.isVisible = false
                    binding.startView.isVisible = false
                    binding.reviewView.isVisible = true
                    binding.submitView.isVisible = false
                    binding.scanLicenseLoadingSpinner.hide()

                    binding.cameraWrapper.isVisible = false
                    binding.previewView.isVisible = true

                    binding.cameraView.flash = Flash.OFF
                    binding.previewView.setVideoPath(viewModel.videoFile.absolutePath)
                    binding.previewView.start()
                }
                // Shows the spinner and keeps the submit controls and the preview visible, so the
                // user still sees the clip while waiting.
                ViewState.Loading -> {
                    binding.recordingView.isVisible = false
                    binding.startView.isVisible = false
                    binding.reviewView.isVisible = false
                    binding.submitView.isVisible = true
                    binding.scanLicenseLoadingSpinner.show()

                    binding.cameraWrapper.isVisible = false
                    binding.previewView.isVisible = true

                    binding.cameraView.flash = Flash.OFF
                }

                is ViewState.Error -> {
                    PopUpAlertDialog(
                        type = PopUpAlertDialog.TYPE.ERROR,
                        title = getString(R.string.licensecheck_error_title),
                        subtitle =  getString(R.string.licensecheck_error_subtitle),
                        text =  getString(R.string.licensecheck_error_body),
                        negativeButtonText =  getString(R.string.licensecheck_error_close),
                        negativeButtonAction = fun(): Boolean {
                            viewModel.viewState.value = ViewState.Review
                            return true
                        }
                    ).show(parentFragmentManager, "register_license_scan_license_error_prompt")
                }

                // Logs the analytics event, then navigates to the success destination with a fixed
                // key and the onboarding flag from the arguments.
                ViewState.Success -> {
                    AnalyticsModule.analyticsDelegate
                        .trackEvent(AnalyticsKeys.Home.LicenseCheck.sendDriversLicenseVideo)
                    findNavController().navigate(
                        RegisterLicenseFragmentDirections.licenseCheckScanLicenseToSuccess(
                            "register_license_success",
                            args.isFromOnboarding
                        )
                    )
                }
            }
        }

        // Record and retry both go through startRecording. Submit only asks the view model to
        // upload.
        binding.recordButton.setOnClickListener {
            onRecordClick()
        }
        binding.flashButton.setOnClickListener {
            onFlashClick()
        }
        binding.retryButton.setOnClickListener {
            onRetryClick()
        }
        binding.submitButton.setOnClickListener {
            onSubmitClick()
        }

        // Makes this fragment receive the progress view's countdown events.
        binding.progress.countdownListener = this

        // Fires once the camera has finished writing the video, which follows stopVideo at the end
        // of the countdown.
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onVideoTaken(result: VideoResult) {
                Log.d("ScanLicenseFragment", "onVideoSaved")
                viewModel.viewState.value = ViewState.Review
            }
        })

        // Loops the review clip and does not keep the screen on while it plays.
        binding.previewView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            mediaPlayer.setScreenOnWhilePlaying(false)
        }

        // The flag lives in the view model, so a recreated view does not show the popup again. The
        // info button can still open it by hand.
        if(!viewModel.hasShownInfoPopup){
            showInfoPopup()
            viewModel.hasShownInfoPopup = true
        }

        // Runs on every view creation. The camera stays unbound until the result says all
        // permissions were granted.
        requestPermission()
    }

    /**
     * The close action returns true and does nothing else.
     */
    private fun showInfoPopup(){
        PopUpAlertDialog(
            type = PopUpAlertDialog.TYPE.INFO,
            title = getString(R.string.licensecheck_record_info_title),
            subtitle =  getString(R.string.licensecheck_record_info_subtitle),
            text =  getString(R.string.licensecheck_record_info_body),
            negativeButtonText =  getString(R.string.licensecheck_record_info_button_close),
            negativeButtonAction = fun(): Boolean {
                return true
            },
            imageRes = R.drawable.ic_illustration_licensecheck
        ).show(parentFragmentManager, "register_license_scan_license_info_prompt")
    }

    private fun onSubmitClick() {
        viewModel.upload()
    }

    private fun onRetryClick() {
        startRecording()
    }

    private fun onFlashClick() {
        // Toggles between TORCH and OFF. For example, OFF becomes TORCH and TORCH becomes OFF. Any
        // other mode also becomes TORCH.
        viewModel.flash = if (viewModel.flash == Flash.TORCH) {
            Flash.OFF
        } else {
            Flash.TORCH
        }

        // Applies the new mode right away and also stores it in the view model, so Start and
        // Recording can apply it again.
        binding.cameraView.flash = viewModel.flash
    }

    private fun onRecordClick() {
        startRecording()
    }

    /**
     * Starts writing a snapshot video into the view model's file, then switches the state so the
     * countdown starts.
     */
    private fun startRecording() {
        binding.cameraView.takeVideoSnapshot(viewModel.videoFile)
        viewModel.viewState.value = ViewState.Recording
    }

    override fun onCountdownFinished() {
        super.onCountdownFinished()
        // Ends the recording. The camera then reports the finished video through onVideoTaken.
        binding.cameraView.stopVideo()
    }

    @SuppressLint("MissingPermission")
    private fun requestPermission() {
        // Asks only for the CAMERA permission.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA
            )
            .onExplainRequestReason { _, _ ->
                logInfo(this, "show rationale")
                // Called when the system wants a reason shown before asking again. The user is
                // only told by a toast here.
                context.toast("We require camera access to be able to scan QR codes... Please enable in the phone permissions settings.")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Binds the camera to the view's lifecycle, not the fragment's.
                    binding.cameraView.setLifecycleOwner(viewLifecycleOwner)
                } else {
                    // Without the permission the camera view is never given a lifecycle owner. The
                    // user is only told to allow camera access in the system settings.
                    logInfo(this, "permission denied perm")
                    context.toast("Lacking camera permission. Go to system settings an allow camera for the AlphaGuide application.")
                }
            }
    }
}
