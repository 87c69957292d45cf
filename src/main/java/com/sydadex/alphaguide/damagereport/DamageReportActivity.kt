/*
 * The activity hosts the damage report flow in a single fragment container and implements
 * DamageReportInteractor, so its fragments can move between steps, read user and market data, and
 * send the report through DataManager. On a fresh start it shows DamageReportFragment. Later steps
 * replace the container without a back stack entry, while sub-screens such as add party or
 * injuries are pushed onto the back stack so close() can pop them. At creation it also requests
 * the claims hotline and caches the latest result in hotlineModel while started, and
 * getClaimsHotlineNumber returns that cached value.
 */
package com.sydadex.alphaguide.damagereport

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.base.BaseActivity
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel
import com.sydadex.alphaguide.damagereport.backend.DamageReportRequest
import com.sydadex.alphaguide.damagereport.realm.Person
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.settings.HotlineViewModel
import com.sydadex.alphaguide.redesign.settings.HotlineViewState
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.google.gson.JsonObject
import dagger.android.AndroidInjection
import io.reactivex.Observable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DamageReportActivity : BaseActivity(), DamageReportInteractor {

    private val dataManager : DataManager by inject()
    internal val hotlineViewModel : HotlineViewModel by viewModel()
    val settingsRepository: SettingsRepository by inject()

    /**
     * Holds the last successful hotline. It is null before the first emission, while loading and
     * after an error, so callers must handle null.
     */
    var hotlineModel : HotlineModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the framework
        // restores any saved fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.damage_report_activity)

        // After recreation the fragment manager restores the current step itself, and adding
        // another fragment here would stack a duplicate.
        if(savedInstanceState == null) {
            initFragment()
        }

        // Starts the load. The result arrives through the flow collected below, not as a return
        // value.
        hotlineViewModel.getClaimsHotline()

        lifecycleScope.launch {
            // Collection runs only while at least STARTED and restarts on each return to that
            // state. Loading and Error both clear hotlineModel, so an outdated number is not
            // returned.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                hotlineViewModel.hotlineModel.collect{
                    when(it){
                        is HotlineViewState.Error -> { hotlineModel = null }
                        HotlineViewState.Loading -> { hotlineModel = null }
                        is HotlineViewState.Success -> {
                            hotlineModel = it.hotlineModel
                        }
                    }
                }
            }
        }
    }

    private fun initFragment() {
        val fragment = DamageReportFragment.newInstance()
        gotoFragment(fragment, false)
    }

    /**
     * Every caller in this class passes false, so moving from step to step leaves no back stack
     * entry and each step replaces the previous one.
     */
    private fun gotoFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)

        transaction.replace(R.id.damage_report_fragment_container, fragment)
        if(addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Unlike gotoFragment, this always adds a back stack entry, so close() returns to the step
     * underneath.
     */
    fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.damage_report_fragment_container, fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    // DamageReportInteractor

    override fun setActionbarTitle(title: String) {
        setToolbarTitle(title)
    }

    override fun gotoRoadsideAssistance() {
        gotoFragment(RoadsideAssistanceFragment(), false)
    }

    override fun gotoWhatHappened() {
        gotoFragment(WhatHappenedFragment(), false)
    }

    override fun gotoWhenAndWhere() {
        gotoFragment(WhenAndWhereFragment(), false)
    }

    override fun gotoYourInformation() {
        gotoFragment(YourInformationFragment(), false)
    }

    override fun gotoConfirmation() {
        gotoFragment(ConfirmationFragment(), false)
        onFinalScreen()
    }

    override fun openAddParty() {
        openFragment(AddPartyFragment())
    }

    override fun openAddParty(person: Person) {
        // The person is handed to the fragment before the transaction is committed.
        val fragment = AddPartyFragment()
        fragment.setPerson(person)
        openFragment(fragment)
    }

    override fun openInjuries() {
        openFragment(InjuriesFragment())
    }

    override fun openDocumentPhotoInstructions() {
        openFragment(DocumentPhotoInstructionsFragment())
    }

    override fun close() {
        // Pops only the latest entry, which is a screen opened through openFragment. Flow steps
        // have no entry to pop.
        supportFragmentManager.popBackStack()
    }

    override fun getDamageReportModel(): Observable<DamageReportModel> {
        return dataManager.getDamageReportModel()
    }

    /**
     * Returns the cached value without fetching, so it stays null until the hotline flow emits
     * Success.
     */
    override fun getClaimsHotlineNumber(): HotlineModel? {
        return hotlineModel
    }

    override suspend fun sendDamageReport(request: DamageReportRequest): Either<Throwable?, JsonObject>? {
        return dataManager.sendDamageReport(request)
    }

    override fun getErrorMessage(throwable: Throwable?, defaultMessageRes: Int): String {
        return dataManager.getErrorMessage(throwable, defaultMessageRes)
    }

    override fun getErrorMessage(throwable: Throwable?, defaultMessage: String): String {
        return dataManager.getErrorMessage(throwable, defaultMessage)
    }

    override fun getMarket(): Market {
        return settingsRepository.selectedMarket
    }

    override fun getMyAlphabetData(): MyAlphabetModel {
        // The !! throws a NullPointerException if DataManager returns null.
        return dataManager.getMyAlphabetData()!!
    }

    override fun getUserName(): String {
        return dataManager.userName
    }

    override fun getUserEmail(): String {
        return dataManager.userEmail
    }

    override fun getUserContractNumber(): String {
        return dataManager.userContractNumber
    }

    override fun done() {
        finish()
    }

    override fun requestGpsPermission(requestCode: Int) {
        // Requests only fine location and passes the caller's request code through, so the caller
        // can match the result.
        requestPermissions(
                requestCode,
                Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun showMessage(view: View?, @StringRes messageStringRes: Int) {
        // With a null view no snackbar is shown and nothing else happens.
        view?.let { showSnackbarMessage(it, messageStringRes) }
    }

    override fun showMessage(view: View?, messageString: String) {
        view?.let { showSnackbarMessage(it, messageString) }
    }

    override fun onStart() {
        super.onStart()

        // Sent on every onStart, including returns from the background, not only on first
        // creation.
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.DamageReport.startFirstView
        )
    }
}
