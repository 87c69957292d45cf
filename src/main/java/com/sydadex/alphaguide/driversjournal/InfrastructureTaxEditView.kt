/*
 * Editable form row for a monthly infrastructure fee: it shows the vehicle, a hint labelled with
 * the month, and a "/ max currency" suffix, and it checks typed amounts against a maximum. Callers
 * set the maximum before validating and push values in through setAmount. They hear back through a
 * text listener for user edits and a validity listener after each validation.
 */
package com.sydadex.alphaguide.driversjournal

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalInfrastructureSectionEditableBinding
import com.sydadex.alphaguide.utils.DateUtils

import java.util.Date

class InfrastructureTaxEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = DriversJournalInfrastructureSectionEditableBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at 0, so until setMaxAmount is called any positive amount is flagged as too high.
     */
    private var maxAmount: Int = 0
    private var validityListener: ((Boolean) -> Unit)? = null
    /**
     * False only while setAmount writes text, so listeners are not called back with a value the
     * caller supplied.
     */
    private var listen:Boolean = true

    private val currency: String
        get() {
            return this.context.getString(R.string.drivers_journal_currency)
        }
    init {
        binding.infrastructureTaxesField.suffix = currency
    }

    fun setInfoButtonClickListener(listener: () -> Unit) {
        binding.infrastructureInfoButton.setOnClickListener {listener()}
    }

    fun setVehicle(vehicle: String) {
        binding.infrastructureVehicle.text = vehicle
    }

    fun setDate(date: Date) {
        val formattedDate = DateUtils.getFormattedDate(date, "MMM. yyyy")
        binding.infrastructureTaxesField.hint = context.getString(R.string.congestion_report_business_infrastructure) + " " + formattedDate
    }

    fun setMaxAmount(amount: Int) {
        this.maxAmount = amount
        // With amount 50 the layout suffix reads "/ 50 " followed by the currency string.
        binding.infrastructureTaxesLayout.suffix = "/ $amount $currency"
    }

    /**
     * Unlike setAmount, this skips validation and leaves listen on, so registered text listeners
     * do fire with this value.
     */
    fun initAmount(amount: String) {
        binding.infrastructureTaxesField.setText(amount)
    }

    /**
     * Validates even when the text is unchanged, so the error state and validity listener always
     * reflect the latest value.
     */
    fun setAmount(amount: String) {
        validateAmount(amount)
        if (amount != binding.infrastructureTaxesField.text.toString()) {
            // Only change if different value!
            listen = false
            binding.infrastructureTaxesField.setText(amount)
            listen = true
        }
    }

    /**
     * Each call adds another watcher and does not replace earlier ones.
     */
    fun setTaxesListener(listener: (String) -> Unit) {
        binding.infrastructureTaxesField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                if (listen) {
                    listener(s.toString())
                }
            }
        })
    }

    /**
     * Amount must be blank or a decimal integer, because toInt throws otherwise. With max 50, "60"
     * shows the error and is invalid, "50" is valid, and "" shows no error but is still invalid.
     */
    fun validateAmount(amount: String) {
        binding.infrastructureTaxesLayout.error = if (!(amount.isBlank()) && amount.toInt() > maxAmount)  {
            context.getString(R.string.drivers_journal_congestion_input_warning)
        } else {
            null
        }
        validityListener?.also { listener ->
            val valid = !(amount.isBlank()) && amount.toInt() <= maxAmount
            listener(valid)
        }
    }

    /**
     * Keeps only the most recent listener.
     */
    fun setValidityListener(listener: (valid: Boolean) -> Unit) {
        validityListener = listener
    }
}
