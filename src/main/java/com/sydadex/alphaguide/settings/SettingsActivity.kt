/*
 * Hosts the settings screens in one fragment container, with a custom toolbar whose title and
 * delete, download and demo-mode buttons the hosted fragments switch on and off through interactor
 * callbacks. onCreate inflates the binding, sets up the toolbar, shows SettingsFragment as the
 * root screen and then starts collecting the view model's state. That collection writes three
 * fields (the cached legal bundle, a loading flag and an error flag), which gotoTermsAndConditions
 * and gotoPrivacyPolicy read before opening LegalDocumentsActivity. One snackbar reference is
 * kept, so each new message replaces the previous one, and the snackbar is dismissed when the
 * activity is destroyed.
 */
package com.sydadex.alphaguide.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel
import com.sydadex.alphaguide.base.BaseMapActivity
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.common.buttonlist.FormsInteractor
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.databinding.SettingsActivityBinding
import com.sydadex.alphaguide.legaldocuments.LegalDocumentsActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SettingsActivity : BaseMapActivity(), SettingsInteractor, FormsInteractor {

    private val dataManager: DataManager by inject()
    val settingViewModel: SettingsViewModel by inject()
    private lateinit var binding: SettingsActivityBinding

    private var snackbar: Snackbar? = null
    /**
     * Starts as true, so the legal-document entries do nothing until the first state from the view
     * model has been collected.
     */
    private var isLegalBundleLoading = true
    /**
     * Only ever overwritten with a non-null bundle, so a later state without a bundle keeps the
     * last one received.
     */
    private var storedLegalDocuments: LegalBundleModel? = null
    private var legalBundleLoadingError = false

    /**
     * These getters dereference the lateinit binding, so using them before onCreate assigns it
     * throws.
     */
    private val toolbar: Toolbar
        get() = binding.settingsToolbar

    val toolbarTitle: TextView
        get() = binding.settingsToolbarTitle

    val toolbarDeleteButton: View
        get() = binding.settingsToolbarDeleteButton

    val toolbarDownloadButton: View
        get() = binding.settingsToolbarDownloadButton

    val toolbarActivateDemoModeButton: View
        get() = binding.settingsToolbarActivateDemoMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here, before initToolbar and the back-button listener,
        // because every toolbar getter reads it.
        binding = SettingsActivityBinding.inflate(layoutInflater).also { setContentView(it.root) }

        initToolbar()
        initFragment()

        binding.settingsToolbarBackButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        getLegalBundle()
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun initFragment() {
        // Clears fragment back-stack entries before the root screen is installed. The root is
        // added without a back-stack entry, so back from it goes to the activity rather than an
        // empty container.
        supportFragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        gotoFragment(SettingsFragment(), false)
    }

    override fun initActionbar() {
    }

    override fun setActionbarTitle(currentActionBarTitle: String) {
    }

    override fun setToolBarTitleSettings(title: String) {
        // Fragments set the visible title through this callback because the action bar's own title
        // display is turned off in initToolbar.
        toolbarTitle.text = title
    }

    override fun setBackButtonCallback(runnable: Runnable?) {
    }

    override fun gotoTermsAndConditions() {
        // Taps are ignored while loading. If an error was recorded, a snackbar is shown and a
        // reload is requested, and then the code still goes on to open the terms if an earlier
        // bundle is cached.
        if (!isLegalBundleLoading) {
            if (legalBundleLoadingError) {
                showSnackBarMessage(binding.root, getString(R.string.general_error))
                settingViewModel.getLegalBundle()
            }
            val termsAndConditions = storedLegalDocuments?.termsAndConditions
            if (termsAndConditions != null) {
                startActivity(
                    LegalDocumentsActivity.buildIntent(
                        this,
                        termsAndConditions,
                        getString(R.string.terms_header_title),
                        LegalDocumentsActivity.LegalDocumentType.TERMS_AND_CONDITIONS
                    )
                )
            }
        }
    }

    override fun gotoPrivacyPolicy() {
        if (!isLegalBundleLoading) {
            if (legalBundleLoadingError) {
                showSnackBarMessage(binding.root, getString(R.string.general_error))
                settingViewModel.getLegalBundle()
            }
            if (storedLegalDocuments != null && storedLegalDocuments!!.termsAndConditions != null) {
                startActivity(
                    LegalDocumentsActivity.buildIntent(
                        this,
                        storedLegalDocuments!!.privacyPolicy,
                        getString(R.string.privacy_header_title),
                        LegalDocumentsActivity.LegalDocumentType.PRIVACY_POLICY
                    )
                )
            }
        }
    }

    /**
     * Replace swaps whatever fragment is in the container. With a back-stack entry, back restores
     * the previous screen. For example, from SettingsFragment, gotoMyCars followed by back shows
     * SettingsFragment again.
     */
    private fun gotoFragment(fragmentToGo: Fragment, addToBackStack: Boolean = true) {
        val beginTransaction = supportFragmentManager
            .beginTransaction()
            .replace(FRAGMENT_CONTAINER, fragmentToGo)
        if (addToBackStack) {
            beginTransaction.addToBackStack(null)
        }
        beginTransaction.commit()
    }

    override fun gotoAddContract() {
    }

    override fun gotoAcknowledgements() {
        gotoFragment(AcknowledgementsFragment())
    }

    override fun gotoDebugMenu() {
        gotoFragment(DebugMenuFragment())
    }

    override fun gotoMyCars() {
        gotoFragment(MyCarsFragment())
    }

    override fun gotoMyGDPR() {
        gotoFragment(GDPRFragment())
    }

    override fun gotoDeleteAccountAndInformation() {
        gotoFragment(DeleteAccountAndInformationFragment())
    }

    /**
     * isSelected is reset to false each time a fragment adds the button, and setDeleteButtonState
     * changes it later.
     */
    override fun addDeleteButton(runnable: Runnable) {
        toolbarDeleteButton.visibility = View.VISIBLE
        toolbarDeleteButton.isSelected = false
        toolbarDeleteButton.setOnClickListener { runnable.run() }
    }

    override fun removeDeleteButton() {
        toolbarDeleteButton.visibility = View.GONE
        // Clearing the listener releases the fragment's runnable, so a hidden button holds no
        // reference to it.
        toolbarDeleteButton.setOnClickListener(null)
    }

    override fun setDeleteButtonState(selected: Boolean) {
        toolbarDeleteButton.isSelected = selected
    }

    override fun addDownloadButton(runnable: Runnable) {
        toolbarDownloadButton.visibility = View.VISIBLE
        toolbarDownloadButton.setOnClickListener { runnable.run() }
    }

    override fun removeDownloadButton() {
        toolbarDownloadButton.visibility = View.GONE
        toolbarDownloadButton.setOnClickListener(null)
    }

    override fun addDemoModeActivator(runnable: Runnable) {
        toolbarActivateDemoModeButton.visibility = View.VISIBLE
        toolbarActivateDemoModeButton.setOnClickListener { runnable.run() }
    }

    override fun removeDemoModeActivator() {
        toolbarActivateDemoModeButton.visibility = View.GONE
        toolbarActivateDemoModeButton.setOnClickListener(null)
    }

    override fun done() {
    }

    override fun onFinalScreen() {
    }

    /**
     * Both market checks are answered straight from DataManager, with no state kept in the
     * activity.
     */
    override fun hasMarketContractInfo() = dataManager.hasMarketContractInfo()

    override fun hasMarketRideRegistration() = dataManager.hasMarketRideRegistration()

    // Keeps the stored legal documents and the loading flags in sync with the view model state.
    private fun getLegalBundle() {
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED, so in practice it runs from
            // here until destruction and not only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                settingViewModel.state.collect {
                    val legalBundleModel = it.legalBundleModel
                    if (legalBundleModel != null) {
                        storedLegalDocuments = legalBundleModel
                    }
                    isLegalBundleLoading = it.isLoading
                    // Any non-null isError counts as a failure. A later state with a null isError
                    // clears the flag, which lets a retried load recover.
                    legalBundleLoadingError = it.isError != null
                }
            }
        }
    }

    override fun requestCameraPermission(requestCode: Int) {
    }

    override fun gotoLogin() {
    }

    /**
     * A null root view is silently ignored. Otherwise the current snackbar is dismissed first, so
     * at most one message is on screen at a time.
     */
    override fun showSnackBarMessage(rootView: View?, message: String) {
        if (rootView != null) {
            dismissSnackBar()
            snackbar = SnackbarBuilder.makeLongSnackbar(rootView, message)
            snackbar!!.show()
        }
    }

    public override fun onDestroy() {
        // The snackbar is dismissed before super.onDestroy, so no message outlives the activity's
        // views.
        dismissSnackBar()
        super.onDestroy()
    }

    fun dismissSnackBar() {
        snackbar?.dismiss()
    }

    companion object {
        /**
         * This is the single container id that every fragment transaction in gotoFragment replaces
         * into.
         */
        @IdRes
        val FRAGMENT_CONTAINER: Int = R.id.settings_fragment_container
    }

}
