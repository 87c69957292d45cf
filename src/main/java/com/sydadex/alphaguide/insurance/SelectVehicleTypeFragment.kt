/*
 * Lets the user pick car or caravan insurance and passes the choice on to the host activity.
 * Unless the selected market has separate caravan insurance, the caravan card and its disclaimer
 * are hidden and the titles switch to car-only text. The renew cards are rechecked against the
 * stored expiry state in every onResume. A card click first checks its renew card, then asks
 * InsuranceRepository.showInsurance to display an existing card, and only uses the host's
 * InsuranceInteractor navigation when nothing was shown.
 */
package com.sydadex.alphaguide.insurance

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.databinding.InsuranceSelectVehicleTypeBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.ioScope
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.viewBinding
import com.sydadex.alphaguide.utils.SettingsUtils

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class SelectVehicleTypeFragment : Fragment(R.layout.insurance_select_vehicle_type) {

    val binding by viewBinding(InsuranceSelectVehicleTypeBinding::bind)
    private val userRepository: UserRepositoryContract by inject()
    private val settingsRepository: SettingsRepository by inject()

    // Only the NL market offers a caravan insurance separate from the car one.
    fun hasSeparateCaravanInsurance(selectedMarket: Market): Boolean {
        return when (selectedMarket) {
            Market.NL -> true
            else -> false
        }
    }

    val carCard: CardView
        get() = binding.insuranceVehicleCar

    val caravanCard: CardView
        get() = binding.insuranceVehicleCaravan

    val caravanText: View
        get() = binding.insuranceVehicleCaravanDisclaimer

    val title: TextView
        get() = binding.insuranceVehicleSelectTitle

    val subTitle: TextView
        get() = binding.insuranceVehicleSelectSubTitle

    val renewCarCard: CardView
        get() = binding.insuranceRenewCar

    val renewCaravanCard: CardView
        get() = binding.insuranceRenewCaravan

    /**
     * Set in onAttach; every use goes through ?. so while it is null, clicks and the async result
     * do nothing.
     */
    var insuranceInteractor: InsuranceInteractor? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement InsuranceInteractor, otherwise this cast throws
        // ClassCastException at attach time.
        insuranceInteractor = context as InsuranceInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Evaluated once per view creation, so the car-only layout stays for this view's lifetime.
        if (!hasSeparateCaravanInsurance(settingsRepository.selectedMarket)) {
            caravanCard.visibility = View.GONE
            caravanText.visibility = View.GONE
            title.text = getString(R.string.insurance_select_vehicle_type_title_car_only)
            subTitle.setText(R.string.insurance_select_vehicle_type_sub_title_car_only)
        }
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()

        // Recomputed on every resume, so coming back from another screen reflects a changed expiry
        // state.
        renewCarCard.visibility =
            if (SettingsUtils.hasCarInsuranceCardExpired(requireContext())) View.VISIBLE else View.GONE

        // When the market has no caravan insurance, the renew caravan card's visibility is left as
        // it was.
        if (hasSeparateCaravanInsurance(settingsRepository.selectedMarket)) {
            renewCaravanCard.visibility =
                if (SettingsUtils.hasCaravanInsuranceCardExpired(requireContext())) View.VISIBLE else View.GONE
        }
    }

    fun setupClickListeners() {
        carCard.setOnClickListener { handleCarCardClicked() }
        caravanCard.setOnClickListener { caravanClicked() }
    }

    fun caravanClicked() {
        // isShown is true only if the card and all its ancestors are visible, so this follows the
        // onResume expiry check. An expired card sends the user straight to additional
        // information.
        if (renewCaravanCard.isShown) {
            insuranceInteractor?.gotoAdditionalInformation()
        } else {
            // True means an existing caravan card was displayed, so only the analytics event is
            // tracked. False means none was shown, so the user continues to additional
            // information.
            if (InsuranceRepository.showInsurance(requireContext(), VehicleCategory.CARAVAN)) {
                AnalyticsModule.analyticsDelegate.trackEvent(
                    AnalyticsKeys.Profile.IMIC.displayedExistingIMIC
                )
            } else {
                insuranceInteractor?.gotoAdditionalInformation()
            }
        }
    }

    fun handleCarCardClicked() {
        if (renewCarCard.isShown) {
            requestCarInsuranceCard()
        } else {
            // Same pattern as caravanClicked, but with no stored card shown, a new car card is
            // requested instead.
            if (!InsuranceRepository.showInsurance(requireContext(), VehicleCategory.CAR)) {
                requestCarInsuranceCard()
            } else {
                AnalyticsModule.analyticsDelegate.trackEvent(
                    AnalyticsKeys.Profile.IMIC.displayedExistingIMIC
                )
            }
        }
    }

    fun requestCarInsuranceCard() {
        // The contract lookup runs in ioScope, and the interactor callbacks below are called from
        // inside this coroutine.
        ioScope.launch {
            val contract = userRepository.getActiveContract()
            // A null contract, a null car list and an empty list all lead to the failure branch.
            // With several cars, only the first is used.
            val car = contract?.cars?.firstOrNull()

            logInfo(this, "contractcar", car)
            if (car != null) {
                // The category is passed in its string form, together with the car's registration
                // number and brand.
                insuranceInteractor?.gotoInsuranceLoading(
                    car.registrationNumber,
                    VehicleCategory.CAR.toString(),
                    car.brand
                )
            } else {
                logErr(this, "There is no car in the user repo.")
                insuranceInteractor?.gotoInsuranceLoadingFailed("Car data not found.")
            }
        }
    }
}
