/*
 * A vertical section that shows one vehicle's infrastructure benefit. Callers set the vehicle name
 * and the tax amounts. Each tax title and value pair becomes visible only when its setter is
 * called; otherwise it keeps the visibility it has in the layout. Amounts are shown exactly as
 * passed, followed by the currency string.
 */
package com.sydadex.alphaguide.driversjournal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalInfrastructureBenefitSectionBinding

class InfrastructureBenefitView constructor(
    context: Context, attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs) {

    lateinit var binding: DriversJournalInfrastructureBenefitSectionBinding

    /**
     * The currency is read from resources on every access, so it always follows the current
     * configuration.
     */
    private val currency: String
        get() = context.getString(R.string.drivers_journal_currency)

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated and attached to this view during construction, so binding is
        // ready before any setter can run.
        binding = DriversJournalInfrastructureBenefitSectionBinding.inflate(inflater, this, true).apply {
            root.orientation = VERTICAL
        }
    }

    fun setVehicle(vehicle: String){
        binding.infrastructureVehicle.text = vehicle
    }

    @SuppressLint("SetTextI18n")
    fun setAmount(amount: String){
        binding.infrastructureTaxesTitle.visibility = View.VISIBLE
        binding.infrastructureTaxesValue.visibility = View.VISIBLE
        // The amount string is not formatted. For example, "120" is shown as "120" plus a space
        // and the currency text.
        binding.infrastructureTaxesValue.text = "$amount $currency"
    }

    @SuppressLint("SetTextI18n")
    fun setPrivateAmount(amount: String){
        binding.infrastructureTaxesPrivateTitle.visibility = View.VISIBLE
        binding.infrastructureTaxesPrivateValue.visibility = View.VISIBLE
        binding.infrastructureTaxesPrivateValue.text = "$amount $currency"
    }
}
