/*
 * Holds the state of a license-scan recording and sends the recorded video. upload() sends the
 * file at videoFile, together with idActivity, as a multipart form part to eflotteService.upload.
 * It reports progress through viewState. viewState moves to Loading on the calling thread, and a
 * background coroutine then posts Success only when the HTTP response is successful and its body's
 * success flag is true; every other outcome posts Error. idActivity is lateinit, so it must be
 * assigned before upload() runs. hasShownInfoPopup keeps no value of its own and reads and writes
 * a stored flag through SettingsUtils.
 */
package com.sydadex.alphaguide.licensecheck

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.licensecheck.api.eflotteService
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.context
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.otaliastudios.cameraview.controls.Flash
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ScanLicenseViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var idActivity: String
    /**
     * Fixed path under filesDir; upload() reads the video from here, and the file's name becomes
     * the file name in the multipart part.
     */
    internal var videoFile: File = File(context.filesDir, "scan_license_recording.mp4")
    val app = application

    val viewState = MutableLiveData<ViewState>()
    var flash: Flash = Flash.OFF

    var hasShownInfoPopup: Boolean
        get() = SettingsUtils.hasShownLicenseCheckInfo(app.applicationContext)
        set(value) {
            // Only true is written, so assigning false leaves the stored flag as it was and cannot
            // reset it through this property.
            if (value)
                SettingsUtils.setHasShownLicenseCheckInfo(app.applicationContext)
        }

    override fun onCleared() {
        super.onCleared()
        // Puts viewState back to Start when the ViewModel is cleared.
        viewState.value = ViewState.Start
    }

    internal fun upload() {
        // Set directly with value before the coroutine starts; the results from the IO coroutine
        // use postValue, because setting value requires the main thread.
        viewState.value = ViewState.Loading

        // If the upload request throws, Error is posted; other throws here leave viewState at Loading.
        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            val requestFile = videoFile.asRequestBody("video/mp4".toMediaTypeOrNull())
            val videoPart = MultipartBody.Part.createFormData("file", videoFile.name, requestFile)

            val eflotte = eflotteService
            val resp = try {
                eflotte.upload(idActivity, "video/mp4", videoPart)
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop normally when viewModelScope is
                // cancelled, instead of posting Error.
                if (e is CancellationException) throw e
                viewState.postValue(ViewState.Error)
                return@launch
            }

            // A non-2xx response and a 2xx response whose body has success set to false both end
            // in Error.
            if (resp.isSuccessful) {
                val body = resp.body()!!
                if (body.success)
                    viewState.postValue(ViewState.Success)
                else
                    viewState.postValue(ViewState.Error)
            } else
                viewState.postValue(ViewState.Error)
        }
    }

    sealed class ViewState {
        object Start : ViewState()
        object Recording : ViewState()
        object Review : ViewState()
        object Loading : ViewState()
        object Success : ViewState()
        object Error : ViewState()
    }
}
