/*
 * Provides an editable congestion-tax section with an amount field and a passages field, each with
 * a monthly hint and a "/ max unit" suffix. The host sets the maximums, date and vehicle,
 * registers text listeners, then pushes values back through setAmount and setPassages. Those
 * setters validate against the stored maximums and write the field with the shared listen flag
 * cleared, so their own writes do not echo to the text listeners. Only the amount result reaches
 * the validity listener.
 */
package com.sydadex.alphaguide.driversjournal

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalCongestionSectionEditableBinding
import com.sydadex.alphaguide.utils.DateUtils

import java.util.Date

class CongestionTaxEditView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: DriversJournalCongestionSectionEditableBinding

    /**
     * Upper bounds for validation; both stay 0 until setMaxAmount or setMaxPassages runs, so any
     * positive value is flagged before then.
     */
    private var maxAmount: Int = 0
    private var maxPassages: Int = 0

    private var validityListener : ((isValid: Boolean) -> Unit)? = null

    private fun getCurrency(): String = context.getString(R.string.drivers_journal_currency)

    private fun getSegment(): String = context.getString(R.string.drivers_journal_count_unit)

    /**
     * Gate read by both text watchers; it is cleared only around the programmatic writes in
     * setAmount and setPassages, so those setText calls do not call the host listeners back.
     */
    private var listen = false

    init {
        binding = DriversJournalCongestionSectionEditableBinding.inflate(LayoutInflater.from(context), this, true)
        // Set after inflation; initAmount and initPassages write with it true, so their text does
        // reach any watcher already registered.
        listen = true

        binding.congestionTaxesField.suffix = getCurrency()
        binding.congestionPassagesField.suffix = getSegment()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setInfoButtonClickListener(listener: () -> Unit) {
        binding.congestionInfoButton.setOnClickListener {
            listener()
        }
    }

    fun setVehicle(vehicle: String) {
        binding.congestionVehicle.text = vehicle
    }

    fun setDate(date: Date) {
        // Each hint reads as its label, a space, then the date formatted as "MMM. yyyy".
        val month = DateUtils.getFormattedDate(date, "MMM. yyyy")
        binding.congestionTaxesField.hint = context.getString(R.string.congestion_report_business_amount) + " " + month
        binding.congestionPassagesField.hint = context.getString(R.string.congestion_report_business_passages) + " " + month
    }

    fun setMaxAmount(amount: Int){
        maxAmount = amount
        // The layout suffix shows the cap, so 500 becomes "/ 500 " followed by the currency, while
        // the field suffix set in init is just the unit.
        binding.congestionTaxesLayout.suffix = "/ ${amount} ${getCurrency()}"
    }

    fun setMaxPassages(passages: Int){
        maxPassages = passages
        binding.congestionPassagesLayout.suffix = "/ ${passages} ${getSegment()}"
    }

    fun initAmount(amount: String) {
        binding.congestionTaxesField.setText(amount)
    }

    fun setPassagesListener(listener: (String) -> Unit) {
        // Each call adds another watcher rather than replacing one; the raw text is passed on,
        // including an empty string when the field is cleared.
        binding.congestionPassagesField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (listen)
                    listener(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun setTaxesListener(listener: (String) -> Unit) {
        binding.congestionTaxesField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (listen)
                    listener(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun setAmount(amount: String) {
        // Validation runs before the equality check, so the error and validity state refresh even
        // when the text already matches.
        validateAmount(amount)
        // Skipping an identical value avoids rewriting a field that already shows it.
        if (amount == binding.congestionTaxesField.text.toString())
            return
        listen = false
        binding.congestionTaxesField.setText(amount)
        listen = true
    }

    fun validateAmount(amount: String) {
        // With maxAmount 500, "600" shows the warning and reports false, "300" clears it and
        // reports true, and a blank string clears the error but still reports false.
        val error = if (!amount.isBlank() && amount.toInt() > maxAmount) {
            context.getString(R.string.drivers_journal_congestion_input_warning)
        } else {
            null
        }
        binding.congestionTaxesLayout.error = error
        validityListener?.invoke(!amount.isBlank() && amount.toInt() <= maxAmount)
    }

    fun initPassages(passages: String) {
        binding.congestionPassagesField.setText(passages)
    }

    fun setPassages(passages: String) {
        validatePassages(passages)
        if (passages == binding.congestionPassagesField.text.toString())
            return
        listen = false
        binding.congestionPassagesField.setText(passages)
        listen = true
    }

    fun validatePassages(passages: String) {
        // Blank input clears the error. Passages never notify the validity
        // listener, so only the amount decides validity.
        if (passages.isBlank()) {
            binding.congestionPassagesLayout.error = null
            return
        }

        // With maxPassages 20, "25" sets the warning and "20" clears it, since only values above
        // the cap fail.
        val error = if (passages.toInt() > maxPassages) {
            context.getString(R.string.drivers_journal_congestion_input_warning)
        } else {
            null
        }
        binding.congestionPassagesLayout.error = error
    }

    fun setValidityListener(listener: (isValid: Boolean) -> Unit){
        // Replaces any earlier listener; only validateAmount calls it.
        validityListener = listener
    }
}
