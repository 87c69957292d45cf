/*
 * Shows a damage-report screen with three buttons, keyed "report", "call" and "glass", on top of
 * ButtonListFragment. When the buttons are shown, the call button is disabled and the claims
 * hotline is requested from HotlineViewModel. Its state flow is collected while the view is
 * started: Success stores the number and enables the button, and Error shows a toast. Button taps
 * arrive through goToForm(url, type, external): "call" dials the stored number, "glass" opens
 * PoiActivity, and any other type swaps in a FormsFragment that is added to the back stack.
 */
package com.sydadex.alphaguide.damagereportlight

import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment
import com.sydadex.alphaguide.forms.FormsFragment
import com.sydadex.alphaguide.poi.PoiActivity
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.settings.HotlineViewModel
import com.sydadex.alphaguide.redesign.settings.HotlineViewState
import com.sydadex.alphaguide.utils.MiscUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class DamageReportLightFragment : ButtonListFragment() {

    private val hotlineViewModel: HotlineViewModel by viewModel()

    /**
     * Stays null until a Success state arrives, and callHotline does nothing while it is null.
     */
    private var hotlineNumber: String? = null

    override fun onResume() {
        super.onResume()
        formsInteractor.setActionbarTitle(getString(R.string.damagereport_title))
    }

    override fun onStart() {
        super.onStart()
        AnalyticsModule.analyticsDelegate
            .trackEvent(AnalyticsKeys.Home.DamageReport.startFirstView)
    }

    override fun onInject() {
        DaggerDamageReportLightComponent.builder()
            .applicationComponent(getApplicationComponent())
            .build()
            .inject(this)
    }

    override fun getStringForType(type: String): String {

        @StringRes val id = when (type) {
            "report" -> R.string.damagereportlight_button_reportdamage
            "call" -> R.string.damagereportlight_button_callalphabet
            "glass" -> R.string.damagereportlight_button_glasservice
            else -> 0
        }
        if (id == 0) return ""
        return getString(id)
    }

    override fun showFormButtons() {
        super.showFormButtons()
        // Disabling before the load starts keeps the call button untappable while hotlineNumber is
        // still null, and only onHotlineReceived enables it again.
        disableCallButton()
        loadHotlineNumber()
    }

    override fun getIconRes(): Int = R.drawable.damage_report_crashed_car

    override fun defaultTitle(): Int = R.string.damagereportlight_title

    override fun defaultText(): Int = R.string.damagereportlight_description

    private fun loadHotlineNumber() {
        hotlineViewModel.getClaimsHotline()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled when it
            // drops below. Because it is tied to viewLifecycleOwner, it also ends when the view is
            // destroyed, so no callback touches a dead view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hotlineViewModel.hotlineModel.collect { viewState ->
                    when (viewState) {
                        is HotlineViewState.Error -> onHotlineError()
                        // Loading leaves the button in the disabled state set by showFormButtons.
                        HotlineViewState.Loading -> {}
                        is HotlineViewState.Success -> onHotlineReceived(viewState.hotlineModel)
                    }
                }
            }
        }
    }

    fun onHotlineReceived(response: HotlineModel) {
        hotlineNumber = response.phoneNumber
        enableCallButton()
    }

    fun enableCallButton() {
        // Does nothing if getCallButton finds no button.
        getCallButton()?.let { it.isEnabled = true }
    }

    fun disableCallButton() {
        getCallButton()?.let { it.isEnabled = false }
    }

    fun onHotlineError() {
        Toast.makeText(context, R.string.hotline_connection_error, Toast.LENGTH_SHORT).show()
    }

    fun getCallButton(): Button? {
        // Returns null once the view is gone, because the flow callbacks can still run around view
        // teardown.
        if (view == null) return null

        // The button is found by a tag equal to the "call" label text, so editing that string
        // resource also changes the lookup key.
        val b = view?.findViewWithTag<View>(getStringForType("call"))
        return if (b is Button) b else null
    }

    /**
     * url and external are ignored, and every type other than "call" and "glass", including
     * "report", opens the fixed light damage form.
     */
    override fun goToForm(url: String?, type: String, external: Boolean) {
        if (type == "call") {
            callHotline()
        } else if (type == "glass") {
            gotoGlassServices()
        } else {
            goToForm("damage/forms/light")
        }
    }

    fun callHotline() {
        if (hotlineNumber != null) {
            // With no context, for example when the fragment is detached, the tap is dropped
            // silently.
            context?.let { MiscUtils.callPhoneNumber(it, hotlineNumber!!) }
        }
    }

    fun gotoGlassServices() {
        startActivity(PoiActivity.buildIntent(activity, "glass"))
    }

    fun goToForm(url: String) {
        // replace plus addToBackStack means pressing back pops the form and returns to this button
        // list.
        parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(
                fragmentContainerId, FormsFragment.FormsFragmentBuilder.builder(
                    url,
                    R.string.damagereportlight_submitted_title,
                    R.string.damagereportlight_submitted_description
                ).build()
            )
            .addToBackStack("DamageReport")
            .commit()
    }

    companion object
}
