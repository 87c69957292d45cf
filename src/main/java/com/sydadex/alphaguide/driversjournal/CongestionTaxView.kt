/*
 * Shows a read-only congestion-tax section: the vehicle name, month-labelled titles, and the
 * amount and passage count, each followed by its unit. setDate writes the titles. setAmount and
 * setPassages make their title and value visible before filling the value, and they are the only
 * methods here that set visibility.
 */
package com.sydadex.alphaguide.driversjournal

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalCongestionSectionViewableBinding
import com.sydadex.alphaguide.utils.DateUtils

import java.util.Date

class CongestionTaxView(context: Context) : LinearLayout(context) {

    private lateinit var binding: DriversJournalCongestionSectionViewableBinding

    private fun getCurrency(): String = context.getString(R.string.drivers_journal_currency)

    private fun getSegment(): String = context.getString(R.string.drivers_journal_count_unit)

    init {
        binding = DriversJournalCongestionSectionViewableBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setVehicle(vehicle: String) {
        binding.congestionVehicle.text = vehicle
    }

    @SuppressLint("SetTextI18n")
    fun setDate(date: Date) {
        val month = DateUtils.getFormattedDate(date, "MMM. yyyy")
        // Title text is the label, a space, then the month as "MMM. yyyy".
        binding.congestionTaxesTitle.text = context.getString(R.string.congestion_report_business_amount) + " " + month
        binding.congestionPassagesTitle.text = context.getString(R.string.congestion_report_business_passages) + " " + month
    }

    @SuppressLint("SetTextI18n")
    fun setAmount(amount: String) {
        binding.congestionTaxesTitle.visibility = VISIBLE
        binding.congestionTaxesValue.visibility = VISIBLE
        // For example "250" is shown as "250 " plus the currency string from resources.
        binding.congestionTaxesValue.text = amount + " " + getCurrency()
    }

    @SuppressLint("SetTextI18n")
    fun setPassages(passages: String) {
        binding.congestionPassagesTitle.visibility = VISIBLE
        binding.congestionPassagesValue.visibility = VISIBLE
        binding.congestionPassagesValue.text = passages + " " + getSegment()
    }
}
