/*
 * Shows the personal-data page text and, while the fragment is resumed, offers a toolbar download
 * action that packs the user's stored data into a JSON file and hands it to a share chooser.
 * Dagger fills carsRepository in onAttach, Koin supplies dataManager, and onResume casts the
 * hosting activity to SettingsInteractor for the title, the button and error snackbars.
 * triggerDownload gathers cars, app data, the saved email and three serialized ride files. export
 * writes them to disk, and FileProvider turns that file into a shareable content URI.
 */
package com.sydadex.alphaguide.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.data.GDPRText
import com.sydadex.alphaguide.databinding.SettingsGdprFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.RxUtils
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.viewBinding
import com.google.gson.Gson
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import javax.inject.Inject
import org.koin.android.ext.android.inject

class GDPRFragment : Fragment(R.layout.settings_gdpr_fragment) {
    /**
     * Disposed before each new load and in onDestroyView, so the callbacks stop after the view is
     * gone.
     */
    private var disposable: Disposable? = null

    @Inject
    lateinit var carsRepository: CarContract

    private lateinit var interactor: SettingsInteractor

    val binding by viewBinding {
        SettingsGdprFragmentBinding.bind(it)
    }

    private val dataManager: DataManager by inject()

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, the order dagger-android expects, so
        // carsRepository is set for the rest of the lifecycle.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxUtils.dispose(disposable)
        disposable = dataManager.getGDPRTexts()
            .compose(RxUtils.applySingleSchedulers())
            .subscribe({
                binding.gdprPageTopText.text = it.get(GDPRText.GDPRTitle.GDPR_PERSONAL_DATA_PAGE)
            }, {
                interactor.showSnackBarMessage(view, getString(R.string.general_error))
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposable)
    }

    override fun onPause() {
        super.onPause()
        // The button is added in onResume and removed here, so the download action exists only
        // while this fragment is resumed.
        interactor.removeDownloadButton()
    }

    override fun onResume() {
        super.onResume()
        binding.gdprLoadingSpinner.hide()
        // The host activity must implement SettingsInteractor, or this cast throws
        // ClassCastException.
        interactor = activity as SettingsInteractor
        interactor.setToolBarTitleSettings(getString(R.string.mypersonaldata_header_title))
        interactor.addDownloadButton {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.SettingsAndGeneral.PersonalData.downloadedAllStoredPersonalData)
            triggerDownload()
        }
    }

    /**
     * Runs synchronously on the caller's thread: the file reads, JSON encoding and write finish
     * before the chooser starts, and then the spinner is hidden again.
     */
    fun triggerDownload() {
        binding.gdprLoadingSpinner.show()
        val cars = carsRepository.getMyCars()
        val myData = dataManager.getMyAlphabetData()
        val email = SettingsUtils.getPersistentDataString(requireActivity(), "userEmail")
        val fileURI = this.export(GDPRExportModel(cars, email, myData, readRides(), readRidesBak(), readRideOngoing()))
        val uri = FileProvider.getUriForFile(requireActivity(), "com.sydadex.alphaguide.app", fileURI)

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.mypersonaldata_header_title))
        startActivity(shareIntent)
        binding.gdprLoadingSpinner.hide()
    }

    /**
     * Serialises the whole model with Gson and overwrites exports/personal_data.json in the app's
     * private files directory, creating the folder if needed; every export reuses that path.
     */
    fun export(model: GDPRExportModel): File {
        val json = Gson().toJson(model)
        val exportDir = File(requireActivity().filesDir, "/exports/")
        exportDir.mkdirs()
        val file = File(exportDir, "personal_data.json")
        file.writeText(json)
        return file
    }

    /**
     * Reads a Java-serialized ride list from the private file rides.dat. A missing file, an
     * unreadable stream or an object that is not a List all yield null; the cast does not check
     * element types.
     */
    fun readRides(): List<RideRegistrationModel>? = try {
        val context = requireActivity()
        val fis: FileInputStream = context.openFileInput("rides.dat")
        fis.use {
            val `is`: ObjectInputStream = ObjectInputStream(fis)
            val ride_reg = `is`.readObject() as? List<RideRegistrationModel>
            `is`.close()
            fis.close()
            ride_reg
        }
    } catch (ex: Exception) {
        null
    }

    /**
     * Same as readRides, for the backup file rides.bak.dat.
     */
    fun readRidesBak(): List<RideRegistrationModel>? = try {
        val context = requireActivity()
        val fis: FileInputStream = context.openFileInput("rides.bak.dat")
        fis.use {
            val `is`: ObjectInputStream = ObjectInputStream(fis)
            val ride_reg = `is`.readObject() as? List<RideRegistrationModel>
            `is`.close()
            fis.close()
            ride_reg
        }
    } catch (ex: Exception) {
        null
    }

    /**
     * Reads a single serialized ride from ongoingride.dat; the result is null when the file is
     * absent, unreadable or holds another type.
     */
    fun readRideOngoing(): RideRegistrationModel? = try {
        val context = requireActivity()
        val fis: FileInputStream = context.openFileInput("ongoingride.dat")
        fis.use {
            val `is`: ObjectInputStream = ObjectInputStream(fis)
            val ride_reg = `is`.readObject() as? RideRegistrationModel
            `is`.close()
            fis.close()
            ride_reg
        }
    } catch (ex: Exception) {
        null
    }
}
