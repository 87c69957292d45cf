/*
 * Drives the profile tab: it collects the view model's view state while the view is at least
 * STARTED and turns each state into the visibility of contract, service, card and delivery
 * entries, the hero texts and the mileage fields. Each emission runs renderState first and then
 * renderUpcomingContract, so the hero text from the second call replaces the one set by the first.
 * Taps on the profile cards all go through onCardClick, which maps the tapped view to a navigation
 * action. Returning from the settings screen opened by the no-internet dialog re-checks the
 * network and asks the view model to load again.
 */
package com.sydadex.alphaguide.redesign.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.view.AlphabetDivider
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.D2MyProfileBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.HeroFragment
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.navigateWithSlide
import com.sydadex.alphaguide.utils.setTextRes
import com.sydadex.alphaguide.utils.showNoInternetDialog
import com.sydadex.alphaguide.utils.viewBinding
import com.sydadex.alphaguide.utils.MiscUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.sydadex.alphaguide.core.modifiers.noRippleClickable
import com.sydadex.alphaguide.core.theme.AlphaTheme

class MyProfileFragment : HeroFragment(R.layout.d2_my_profile) {

    val viewModel: MyProfileViewModel by viewModel()
    val binding: D2MyProfileBinding by viewBinding(D2MyProfileBinding::bind)

    override val resetOnResume: Boolean = false
    /**
     * Keeps the no-internet dialog from opening again on every emission while errorType stays
     * NO_INTERNET; checkInternetAndFetchData clears it so a later failure can show the dialog
     * again.
     */
    private var isNoInternetDialogShown = false

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created; it is handed to showNoInternetDialog, and whatever result
     * comes back triggers a fresh network check.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkInternetAndFetchData()
        }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       super.onViewCreated(view, savedInstanceState)
       setupClicks()
       // Asks for upcoming-contract data before collection starts, so the first states to arrive
       // can already carry it.
       viewModel.checkForUpcomingContract()
       viewLifecycleOwner.lifecycleScope.launch {
           // Collection stops when the view drops below STARTED and starts again each time it
           // returns, so the UI is re-rendered after coming back to the tab.
           repeatOnLifecycle(Lifecycle.State.STARTED) {
               viewModel.viewState.collect {
                   renderState(it)
                   renderUpcomingContract(it.hasUpcomingContract)
               }
           }
       }
       setTopBar()
   }

    override val bottomSheetContainer: ViewGroup
        get() = binding.listContainer

    private fun setTopBar() {
        binding.profileComposeViewTopBar.setContent(themeLambda)
    }

    /**
     * Clears the dialog guard even when still offline; the view model is only asked to reset
     * delivery states and reload when a network is available.
     */
    fun checkInternetAndFetchData() {
        isNoInternetDialogShown = false

        if (MiscUtils.isNetworkAvailable(context)) {
            viewModel.resetCarDeliveryStates()
            viewModel.checkForUpcomingContract()
        }
    }

    /**
     * A NO_INTERNET error opens the dialog once, then rendering continues with whatever data the
     * state still holds.
     */
    fun renderState(viewState: MyProfileViewModel.ViewState) {
        if (viewState.errorType == MyProfileViewModel.MyProfileErrorType.NO_INTERNET) {
            if (!isNoInternetDialogShown) {
                isNoInternetDialogShown = true
                showNoInternetDialog(settingsLauncher, onOkClicked = {}, activity = requireActivity())
            }
        }

        val activeContract = viewState.activeContract

        // A null active contract switches the screen to the connect-contract form and hides the
        // item list and mileage block; a non-null one does the reverse.
        if (activeContract == null) {
            // NO CONTRACTS, show the connect contract form
            binding.listProfileItems.visibility = View.GONE
            binding.connectContractContainer.visibility = View.VISIBLE
            binding.heroView.text = resources.getString(R.string.profile_tab_connect_contract_body)
            binding.milageFootageContainer.visibility = View.GONE
        } else {
            // contract(s) present
            binding.listProfileItems.visibility = View.VISIBLE
            binding.connectContractContainer.visibility = View.GONE
            binding.heroView.text = resources.getString(R.string.profile_tab_body)
            binding.milageFootageContainer.visibility = View.VISIBLE

            // Only hides entries here; nothing in this branch makes them visible again.
            if (activeContract.services.isNullOrEmpty()) {
                // no services --> no tire management service
                binding.gotoYourServices.visibility = View.GONE
                binding.gotoTyreManagement.visibility = View.GONE
            }

            if (activeContract.cars.isNullOrEmpty()) {
                binding.gotoYourVehicle.visibility = View.GONE
            }
        }

        //insurance/service cards
        binding.gotoTyreManagement.visibility = if (viewState.hasTyreManagement) View.VISIBLE else View.GONE
        binding.gotoServiceCard.visibility = if (viewState.hasServiceCard) View.VISIBLE else View.GONE
        binding.gotoInsuranceCard.visibility = if (!viewState.hasInsurance) View.GONE else View.VISIBLE

        // Uses a fixed "not available" string when there is no active car, otherwise the car's
        // display model, e.g. a state with activeCar = null shows the placeholder in header2.
        val currentCar =
            if (viewState.activeCar == null) {
                getString(R.string.profile_car_not_available)
            } else {
                viewState.activeCar.getDisplayModel()
            }

        binding.heroView.header2 = currentCar
        // active contract
        binding.fieldActiveContract.contentText = activeContract?.contractNumber
        // mileage
        binding.profileHeroMilageCurrent.setText(activeContract?.mileagePerYear)
        // mileage max
        binding.profileHeroMilageMax.setText(viewState.mileageLocalized)
    }

    /**
     * Called on every emission after renderState, so with an upcoming contract the delivery-status
     * explanation replaces the hero text chosen there.
     */
    fun renderUpcomingContract(hasUpcomingContract: Boolean) {
        if (hasUpcomingContract) {
            binding.heroView.text =
                resources.getString(
                    R.string.home_nocontract_deliverystatus_explanation
                )
            // Sets the Compose content again on each emission; the row tracks an analytics event
            // before navigating to car delivery.
            binding.myProfileCardeliveryStatusHolder.setContent {
                AlphabetTheme {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        CarDeliveryStatus(
                            onClick = {
                                AnalyticsModule.analyticsDelegate.trackEvent(
                                    AnalyticsKeys.Home.Screen.pressedFeature("vehicleDeliveryStatus")
                                )
                                findNavController().navigate(MyProfileFragmentDirections.actionToCarDelivery())
                            }
                        )

                        AlphabetDivider()
                    }
                }
            }
        } else if (viewModel.viewState.value.activeContract == null) {
            binding.heroView.text = resources.getString(R.string.profile_tab_connect_contract_body)
        }

        binding.connectContractButton.setTextRes(R.string.hero_feature_connect_contract_button)

        // Replaces the listener set in setupClicks, so after the first emission the button opens
        // the connect-contract screen with the profile tab id as argument instead of the slide
        // navigation.
        binding.connectContractButton.setOnClickListener {
            findNavController().navigate(
                MyProfileFragmentDirections.actionToConnectContractFragment(
                    R.id.nav_bar_profile
                )
            )
        }

        // The delivery card is shown only while an upcoming contract exists, matching the check in
        // onCardClick.
        binding.gotoCardelivery.visibility = if (hasUpcomingContract) View.VISIBLE else View.GONE
    }

    /**
     * Views are matched by equality in the when branches; a view that matches none leaves
     * navDirections null and nothing is navigated.
     */
    fun onCardClick(v: View) {
        var navDirections: NavDirections? = null

        when (v) {
            binding.gotoYourContracts -> navDirections =
                MyProfileFragmentDirections.actionMyProfileToContracts()

            binding.gotoYourServices -> navDirections =
                MyProfileFragmentDirections.actionMyprofilefragmentToContractServicesFragment()

            binding.gotoTyreManagement -> navDirections =
                MyProfileFragmentDirections.actionMyprofilefragmentToTyreManagement()

            binding.gotoYourVehicle -> navDirections =
                MyProfileFragmentDirections.actionMyprofilefragmentToContractVehicleFragment()

            binding.gotoServiceCard -> navDirections =
                MyProfileFragmentDirections.actionToCardDetailsFragment()

            binding.gotoInsuranceCard->  {
                navDirections = MyProfileFragmentDirections.actionToInsuranceCardActivity()
            }

            binding.gotoCardelivery -> {
                // Navigation to car delivery happens only if the current state still reports an
                // upcoming contract; otherwise an error is logged and the tap is ignored.
                val hasUpcomingContract = viewModel.viewState.value?.hasUpcomingContract == true
                if (hasUpcomingContract) {
                    navDirections = MyProfileFragmentDirections.actionToCarDelivery()
                } else {
                    navDirections = null
                    logErr(
                        this@MyProfileFragment,
                        "trying to go to cardeliver with null upcomingcontract!"
                    )
                }
            }
        }
        navDirections?.let {
            findNavController().navigate(it)
        }
    }

    /**
     * The same slide offset drives both the hero blur and its parallax shift.
     */
    override fun onSlide(offset: Float) {
        binding.heroView.blur = offset
        binding.heroView.parallaxY = offset
    }

    /**
     * Runs in onViewCreated before state collection begins; the card listeners all delegate to
     * onCardClick, while the active-contract field and connect button navigate directly.
     */
    fun setupClicks() {
        binding.fieldActiveContract.buttonClickListener = {
            findNavController().navigate(R.id.action_myprofilefragment_to_contractsMgmtFragment)
        }
        binding.gotoYourContracts.setOnClickListener {
            onCardClick(it)
        }
        binding.gotoYourServices.setOnClickListener {
            onCardClick(it)
        }

        binding.gotoTyreManagement.setOnClickListener {
            onCardClick(it)
        }

        binding.gotoYourVehicle.setOnClickListener {
            onCardClick(it)
        }

        binding.gotoServiceCard.setOnClickListener {
            onCardClick(it)
        }

        binding.gotoInsuranceCard.setOnClickListener {
            onCardClick(it)
        }

        binding.gotoCardelivery.setOnClickListener {
            onCardClick(it)
        }

        binding.connectContractButton.setOnClickListener {
            findNavController().navigateWithSlide(R.id.connect_contract_nav_graph)
        }

        // Hero taps are only logged.
        binding.heroContainer.setOnClickListener {
            logInfo(this, "hero clicked")
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracked on every start of the fragment, not only the first.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.Screen.startFirstView)
    }

    override fun onPause() {
        // Any non-null error, not only NO_INTERNET, resets the delivery states before the fragment
        // pauses.
        if (viewModel.viewState.value.errorType != null) {
            viewModel.resetCarDeliveryStates()
        }
        super.onPause()
    }
}

/**
 * The whole row is clickable without a ripple; SpaceBetween pushes the label to the start and the
 * icon to the end, and the icon has no content description, so accessibility services skip it.
 */
@Composable
fun CarDeliveryStatus(
    onClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .noRippleClickable(onClick = onClick)
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 20.dp,
                ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.profile_deliverystatus_label),
            color = AlphaTheme.colors.onBackground,
            style = AlphaTheme.typography.h4_regular,
        )
        Icon(
            painter = painterResource(R.drawable.ico_contract),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AlphaTheme.colors.primary,
        )
    }
}

/**
 * Renders the row inside the app theme with an empty click handler passed as a trailing lambda.
 */
@Preview(
    device = "id:pixel_4",
    showBackground = true,
    apiLevel = 33,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
fun CarDeliveryStatusPreview() {
    AlphabetTheme {
        CarDeliveryStatus {
        }
    }
}
