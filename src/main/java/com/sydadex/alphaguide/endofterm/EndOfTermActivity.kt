/*
 * Hosts the end-of-term flow, whose fragments live in a navigation host inside
 * FRAGMENT_CONTAINER_ID and call back into this activity through EndOfTermInteractor and
 * PoiInteractor. Fragments drive the shared chrome: the progress bar, whether the alpha bar is
 * shown, and which alpha bar setup applies, looked up by fragment class in a map built during
 * onCreate. Choosing a location shows a PoiDetailsFragment dialog, which is kept in a field so
 * that cancel or confirm can dismiss it. On confirm, the chosen Poi is passed on to the date step.
 */
package com.sydadex.alphaguide.endofterm

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.base.BaseMapActivity
import com.sydadex.alphaguide.common.AlphaBarConfig
import com.sydadex.alphaguide.databinding.EndOfTermActivityBinding
import com.sydadex.alphaguide.myalphabet.ContractLoadingFragment
import com.sydadex.alphaguide.poi.Poi
import com.sydadex.alphaguide.poi.PoiCategory
import com.sydadex.alphaguide.poi.PoiDetailsConfig
import com.sydadex.alphaguide.poi.PoiDetailsFragment
import com.sydadex.alphaguide.poi.PoiInteractor
import com.sydadex.alphaguide.processor.AnalyticsKeys
import dagger.android.AndroidInjection
import java.util.HashMap

class EndOfTermActivity : BaseMapActivity(), EndOfTermInteractor, PoiInteractor {

    /**
     * Holds the last details dialog shown and is null until the first one. Each show replaces it,
     * so cancel and confirm dismiss only the newest dialog.
     */
    private var poiDetailsFragmentDialog: PoiDetailsFragment? = null

    private lateinit var binding: EndOfTermActivityBinding
    /**
     * Keyed by fragment class and filled once by setupAlphaBarConfigs. A class with no entry gets
     * no alpha bar change.
     */
    private var alphaBarConfigs = HashMap<Class<*>, AlphaBarConfig>()

    companion object {
        const val END_OF_TERM_KEY = "endOfTerm"
        const val REMINDER_DATA_KEY = "reminderData"
        const val DATE_FORMAT_DD_MM_YYYY = "dd-MM-yyyy"

        // The id of the view that holds the navigation host, used by findNavController and by the
        // error snackbar's container.
        @IdRes
        val FRAGMENT_CONTAINER_ID = R.id.end_of_term_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are set before the base class
        // and any restored fragments use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = EndOfTermActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The map must be filled here, before fragments start calling configureForFragment.
        setupAlphaBarConfigs()
    }

    /**
     * This flow shows no category picker, so it returns a new empty View and ignores the title.
     */
    override fun showPoiCategories(clickListener: Runnable): View = View(this)
    override fun setPoiCategoryTitle(selectedCategory: String) {}

    override fun onPoiSelectionCancelled() {
        poiDetailsFragmentDialog?.dismiss()
    }

    override fun onPoiSelectionConfirmed(poi: Poi) {
        poiDetailsFragmentDialog?.dismiss()
        // The action belongs to EndOfTermPoiFragmentDirections, so the current destination must be
        // the POI fragment. Navigation rejects an action unknown to the current destination.
        findNavController(FRAGMENT_CONTAINER_ID).navigate(
            EndOfTermPoiFragmentDirections.navigateToLocationDateFragment(poi)
        )
    }

    override fun finishActivity() {
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back from the background logs the event again.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarReturn.startFirstView)
    }

    override fun showEndBookingErrorSnackbar(errorMessage: String) {
        // Goes back one step first, then shows the message on the container that remains.
        onBackPressedDispatcher.onBackPressed()
        showSnackbarMessage(binding.endOfTermContainer, errorMessage)
    }

    override fun navigateToPoiDetailsFragment(selectedPoi: Poi) {
        val fragmentManager = supportFragmentManager
        // Reminder details have no confirm button and no category. onPoiClicked differs by adding
        // the confirm button and passing the category.
        poiDetailsFragmentDialog = PoiDetailsFragment.instance(reminderPoiConfig(), selectedPoi, null)
        poiDetailsFragmentDialog
            ?.show(fragmentManager, "PoiDetailsFragment")
    }

    override fun updateProgress(progress: Int) {
        with(binding.endOfTermProgressBar) {
            // Zero hides the bar instead of showing it empty. Any other value is set and shown;
            // the date step sends 50.
            if (progress == 0) {
                visibility = View.GONE
            } else {
                setProgress(progress)
                visibility = View.VISIBLE
            }
        }
    }

    override fun hideToolbar() {
        binding.alphaBar.visibility = View.GONE
    }

    override fun showToolbar() {
        binding.alphaBar.visibility = View.VISIBLE
    }

    override fun requestGpsPermission(requestCode: Int) {
        // Asks only for fine location, with the caller's request code, so the result can be
        // matched to its request.
        super.requestPermissions(requestCode, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onPoiClicked(poi: Poi, category: PoiCategory?) {
        val fragmentManager = supportFragmentManager
        poiDetailsFragmentDialog = PoiDetailsFragment.instance(poiDetailsConfig(), poi, category)
        poiDetailsFragmentDialog?.show(fragmentManager, "PoiDetailsFragment")
    }

    override fun configureForFragment(fragmentClass: Class<*>?) {
        // A null class or a class with no entry leaves the alpha bar as it was.
        alphaBarConfigs[fragmentClass]?.let { configureAlphaBar(it) }
    }

    private fun reminderPoiConfig(): PoiDetailsConfig =
        PoiDetailsConfig.with()
            .build()

    private fun poiDetailsConfig(): PoiDetailsConfig =
        PoiDetailsConfig.with()
            .confirmButton()
            .build()

    /**
     * Each fragment has its own bar. POI selection and thank-you hide the back button,
     * send-booking uses a close icon, and the return-point screen uses the default setup with a
     * title.
     */
    private fun setupAlphaBarConfigs() {
        alphaBarConfigs[EndOfTermIntroFragment::class.java] = AlphaBarConfig.builder()
            .withTitle(getString(R.string.return_car_app_bar_title))
            .withDefaultBack()
            .build()

        alphaBarConfigs[EndOfTermDateFragment::class.java] = AlphaBarConfig.builder()
            .withTitle(getString(R.string.return_car_app_bar_title_process))
            .withDefaultBack()
            .build()

        alphaBarConfigs[EndOfTermPoiFragment::class.java] = AlphaBarConfig.builder()
            .withNoBackButton()
            .withTitle(getString(R.string.return_car_app_bar_title_choose_location))
            .build()

        alphaBarConfigs[EndOfTermSummaryFragment::class.java] = AlphaBarConfig.builder()
            .withDefaultBack()
            .withTitle(getString(R.string.return_car_app_bar_title_process))
            .build()

        alphaBarConfigs[EndOfTermSendBookingFragment::class.java] = AlphaBarConfig.builder()
            .withDefaultBackWithIcon(R.drawable.ic_close_blue)
            .withTitle(getString(R.string.return_car_app_bar_title_process))
            .build()

        alphaBarConfigs[EndOfTermThankYouFragment::class.java] = AlphaBarConfig.builder()
            .withNoBackButton()
            .withTitle(getString(R.string.return_car_app_bar_title_process))
            .build()

        alphaBarConfigs[EndOfTermReminderFragment::class.java] = AlphaBarConfig.builder()
            .withTitle(getString(R.string.return_car_app_bar_title_process))
            .build()

        alphaBarConfigs[EndOfTermReturnPointFragment::class.java] = AlphaBarConfig.defaultConfigWithTitle(
            getString(R.string.return_car_app_bar_title_choose_location)
        )

        alphaBarConfigs[ContractLoadingFragment::class.java] = AlphaBarConfig.builder()
            .withTitle(getString(R.string.return_car_app_bar_title_verification))
            .build()

        alphaBarConfigs[EndOfTermStepsFragment::class.java] = AlphaBarConfig.builder()
            .withTitle(getString(R.string.return_car_app_bar_title))
            .withDefaultBack()
            .build()
    }
}
