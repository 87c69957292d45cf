/*
 * Shows one journal entry's fuel, charging, cost, mileage and fuel benefit figures, each with its
 * unit, on a view built from one inflated binding. Callers set each figure with its own setter.
 * When an original value is given, the setter also shows a delta line built by getDeltaString from
 * the current and original values. The editedDate field is shared by every setter and is read at
 * call time. It must therefore be set, through setEditedDate or directly, before the setters run,
 * or no "edited on" date line appears.
 */
package com.sydadex.alphaguide.driversjournal

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalFuelBenefitSectionBinding
import com.sydadex.alphaguide.utils.logInfo

import java.util.Date

/**
 * Each setter only makes views visible and never hides one, so a delta shown by an earlier call
 * stays on screen if a later call passes no original.
 */
class FuelBenefitView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * The binding inflates with attachToParent set to true, so the section's views become children
     * of this LinearLayout. The initializer runs after the super constructor, so context is
     * already available.
     */
    private var binding: DriversJournalFuelBenefitSectionBinding =
        DriversJournalFuelBenefitSectionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null means no correction date, and then every setter skips the date label. Assigning this
     * directly skips the log in setEditedDate.
     */
    var editedDate: Long? = null

    /**
     * The four unit helpers read their string resources on every call, so the units follow the
     * current context's locale and configuration.
     */
    private fun getCurrency(): String {
        return context.getString(R.string.drivers_journal_currency)
    }

    private fun getDistance(): String {
        return context.getString(R.string.drivers_journal_distance_unit)
    }

    private fun getFuel(): String {
        return context.getString(R.string.drivers_journal_fuel_unit)
    }

    private fun getElectric(): String {
        return context.getString(R.string.drivers_journal_fuel_unit_electric)
    }

    /**
     * The same vehicle name goes to both the mileage section and the benefits section.
     */
    fun setVehicle(vehicle: String) {
        binding.fuelMileageVehicle.text = vehicle
        binding.fuelBenefitsVehicle.text = vehicle
    }

    @SuppressLint("SetTextI18n")
    fun setFuelQuantity(quantity: Int, origQuantity: Int = -1) {
        binding.apply {
            fuelMileageLitersTitle.visibility = VISIBLE
            fuelMileageLitersValue.visibility = VISIBLE
            fuelMileageLitersValue.text = "$quantity ${getFuel()}"
            // -1 marks "no original", so an original of 0 still shows a delta. Any negative
            // original is treated as absent.
            if (origQuantity > -1) {
                fuelMileageLitersDelta.visibility = VISIBLE
                fuelMileageLitersDelta.text = getDeltaString(context, quantity, origQuantity, getFuel())
                // The date label appears only together with a delta, and only when editedDate was
                // set before this call.
                editedDate?.let { date ->
                    fuelMileageLitersDeltaDate.text = context.editedOnString(date)
                    fuelMileageLitersDeltaDate.visibility = VISIBLE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setElectricQuantity(quantity: Int, origQuantity: Int = -1) {
        binding.apply {
            fuelMileageKwhTitle.visibility = VISIBLE
            fuelMileageKwhValue.visibility = VISIBLE
            fuelMileageKwhValue.text = "$quantity ${getElectric()}"
            if (origQuantity > -1) {
                fuelMileageKwhDelta.visibility = VISIBLE
                fuelMileageKwhDelta.text = getDeltaString(context, quantity, origQuantity, getElectric())
                editedDate?.let { date ->
                    fuelMileageKwhDeltaDate.text = context.editedOnString(date)
                    fuelMileageKwhDeltaDate.visibility = VISIBLE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setTotalCost(cost: Int, origCost: Int = -1) {
        binding.apply {
            fuelMileageTotalCostValue.text = "$cost ${getCurrency()}"
            if (origCost > -1) {
                fuelMileageTotalCostDelta.visibility = VISIBLE
                fuelMileageTotalCostDelta.text = getDeltaString(context, cost, origCost, getCurrency())
                editedDate?.let { date ->
                    fuelMileageTotalCostDeltaDate.text = context.editedOnString(date)
                    fuelMileageTotalCostDeltaDate.visibility = VISIBLE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setTotalMileage(mileage: Int?, origMileage: Int? = null) {
        binding.apply {
            // When mileage is null, the "not reported" text is shown and no delta is drawn, even
            // if origMileage is given.
            if (mileage == null) {
                fuelMileageTotalMileageValue.text = context.getString(R.string.drivers_journal_mileage_not_reported)
            } else {
                fuelMileageTotalMileageValue.text = "$mileage ${getDistance()}"
                if (origMileage != null) {
                    fuelMileageTotalMileageDelta.visibility = VISIBLE
                    fuelMileageTotalMileageDelta.text = getDeltaString(context, mileage, origMileage, getDistance())
                    editedDate?.let { date ->
                        fuelMileageTotalMileageDeltaDate.text = context.editedOnString(date)
                        fuelMileageTotalMileageDeltaDate.visibility = VISIBLE
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setBusinessMileage(mileage: Int?, origMileage: Int? = null) {
        binding.apply {
            if (mileage == null) {
                fuelMileageBusinessMileageValue.text = context.getString(R.string.drivers_journal_mileage_not_reported)
            } else {
                fuelMileageBusinessMileageValue.text = "$mileage ${getDistance()}"
                if (origMileage != null) {
                    fuelMileageBusinessMileageDelta.visibility = VISIBLE
                    fuelMileageBusinessMileageDelta.text = getDeltaString(context, mileage, origMileage, getDistance())
                    editedDate?.let { date ->
                        fuelMileageBusinessMileageDeltaDate.text = context.editedOnString(date)
                        fuelMileageBusinessMileageDeltaDate.visibility = VISIBLE
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setPrivateMileage(mileage: Int?, origMileage: Int? = null) {
        binding.fuelMileagePrivateMileageValue.text = "$mileage ${getDistance()}"
        // On null, this replaces the value text set just above with the "not reported" string.
        if (mileage == null) {
            binding.fuelMileagePrivateMileageValue.text = context.getString(R.string.drivers_journal_mileage_not_reported)
        } else {
            mileage.let {
                binding.apply {
                    // A delta appears only when both the current and the original mileage are
                    // non-null.
                    if (origMileage != null) {
                        fuelMileagePrivateMileageDelta.visibility = VISIBLE
                        fuelMileagePrivateMileageDelta.text = getDeltaString(context, mileage, origMileage, getDistance())
                        editedDate?.let { date ->
                            fuelMileagePrivateMileageDeltaDate.text = context.editedOnString(date)
                            fuelMileagePrivateMileageDeltaDate.visibility = VISIBLE
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setPrivateCost(cost: Int, origCost: Int = -1) {
        binding.apply {
            fuelBenefitsPrivateCostValue.text = "$cost ${getCurrency()}"
            if (origCost > -1) {
                fuelBenefitsPrivateCostDelta.visibility = VISIBLE
                fuelBenefitsPrivateCostDelta.text = getDeltaString(context, cost, origCost, getCurrency())
                editedDate?.let { date ->
                    fuelBenefitsPrivateCostDeltaDate.text = context.editedOnString(date)
                    fuelBenefitsPrivateCostDeltaDate.visibility = VISIBLE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setFuelBenefits(amount: Int, origAmount: Int = -1) {
        binding.apply {
            fuelBenefitsAmountValue.text = "$amount ${getCurrency()}"
            if (origAmount > -1) {
                fuelBenefitsAmountDelta.visibility = VISIBLE
                fuelBenefitsAmountDelta.text = getDeltaString(context, amount, origAmount, getCurrency())
                editedDate?.let { date ->
                    fuelBenefitsAmountDeltaDate.text = context.editedOnString(date)
                    fuelBenefitsAmountDeltaDate.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * The date is taken as epoch milliseconds, which java.util.Date expects. It is logged as a
     * medium-format date in the device locale, then stored for the setters that run after this.
     */
    fun setEditedDate(fuelCorrectionDate: Long) {
        logInfo(this, "setEditedDate", DateFormat.getMediumDateFormat(context).format(Date(fuelCorrectionDate)))
        editedDate = fuelCorrectionDate
    }
}
