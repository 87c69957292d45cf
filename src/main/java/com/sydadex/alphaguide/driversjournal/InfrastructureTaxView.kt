/*
 * Read-only form row for a monthly infrastructure fee, showing the vehicle, a title labelled with
 * the month, and the amount followed by the currency. It has no validation or listeners; callers
 * fill it through the three setters.
 */
package com.sydadex.alphaguide.driversjournal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalInfrastructureSectionViewableBinding
import com.sydadex.alphaguide.utils.DateUtils

import java.util.Date

class InfrastructureTaxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var binding: DriversJournalInfrastructureSectionViewableBinding

    init {
        binding = DriversJournalInfrastructureSectionViewableBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * Read from resources on each access, so it follows the current context's locale.
     */
    private val currency: String
        get() {
            return this.context.getString(R.string.drivers_journal_currency)
        }

    fun setVehicle(vehicle: String) {
        binding.infrastructureVehicle.text = vehicle
    }

    @SuppressLint("SetTextI18n")
    fun setDate(date: Date) {
        val formattedDate = DateUtils.getFormattedDate(date, "MMM. yyyy")
        binding.infrastructureTaxesTitle.text = context.getString(R.string.congestion_report_business_infrastructure) + " " + formattedDate
    }

    @SuppressLint("SetTextI18n")
    fun setAmount(amount: String) {
        // Only this setter changes visibility, so setDate alone updates the title text without
        // making it visible.
        binding.infrastructureTaxesTitle.visibility = View.VISIBLE
        binding.infrastructureTaxesValue.visibility = View.VISIBLE
        // For example, "40" is shown as "40 " followed by the currency string.
        binding.infrastructureTaxesValue.text = amount + " " + currency
    }
}
