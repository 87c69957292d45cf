/*
 * Second step of the flow: shows the Poi from the navigation arguments and lets the user pick a
 * return day. A picked day is saved in selectedDate and written as formatted text into a field.
 * Changes to that text enable or disable the confirm button. Confirm bundles the date and Poi into
 * EndOfTermReminderData for the summary step. The host must implement EndOfTermInteractor.
 */
package com.sydadex.alphaguide.endofterm

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment
import com.sydadex.alphaguide.common.DatePickerFragment
import com.sydadex.alphaguide.databinding.EndOfTermDateFragmentBinding
import com.sydadex.alphaguide.endofterm.EndOfTermActivity.Companion.DATE_FORMAT_DD_MM_YYYY
import com.sydadex.alphaguide.poi.Poi
import java.util.Calendar
import java.util.Date

class EndOfTermDateFragment : AlphaBarConfiguratorFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws outside that span.
     */
    private var endOfTermDateFragmentBinding: EndOfTermDateFragmentBinding? = null
    private var endOfTermInteractor: EndOfTermInteractor? = null
    private val binding: EndOfTermDateFragmentBinding
        get() = endOfTermDateFragmentBinding!!
    private val args: EndOfTermDateFragmentArgs by navArgs()
    private lateinit var selectedPoi: Poi
    /**
     * Starts as the creation time and is replaced whenever the user picks a day.
     */
    private var selectedDate: Date = Date()

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement EndOfTermInteractor.
        endOfTermInteractor = context as EndOfTermInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once from the required poiKey argument and used for both display and the next step.
        selectedPoi = args.poiKey
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        endOfTermDateFragmentBinding = EndOfTermDateFragmentBinding.inflate(inflater, container, false)
        renderView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        endOfTermDateFragmentBinding = null
    }

    private fun renderView() {
        with(binding) {
            endOfTermReturnLocation.text = selectedPoi.title
            // Adds an asterisk to the title. The text comes from a freshly inflated layout each
            // time, so the asterisk is never added twice.
            endOfTermDateTitle.text = getRequiredText(endOfTermDateTitle.text.toString())
            endOfTermInteractor?.updateProgress(50)

            endOfTermReturnDateCard.setOnClickListener {
                showDatePicker()
            }

            endOfTermDateDateText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // The button turns on only when the text is non-empty. The initial state comes
                    // from the layout until the text first changes.
                    endOfTermDateLocationButton.isEnabled = s.isNotEmpty()
                }
            })

            endOfTermDateLocationButton.setOnClickListener {
                onConfirmClicked()
            }
        }
    }

    private fun getRequiredText(text: String) = "$text*"

    private fun showDatePicker() {
        // A new picker is built on every click, so each one gets a fresh lower bound and a single
        // listener.
        val datePickerFragment = DatePickerFragment()
        // One day back so that today stays selectable
        datePickerFragment.minDate = System.currentTimeMillis() - 86400000
        datePickerFragment.addDateSetListener(DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            setDate(year, month, dayOfMonth)
        })
        datePickerFragment.show(childFragmentManager, "datepicker")
    }

    private fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        // Only year, month and day are replaced, so the time of day stays at the current clock
        // time.
        val c: Calendar = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month
        c[Calendar.DAY_OF_MONTH] = dayOfMonth
        setDate(c.time)
    }

    private fun setDate(selectedDate: Date) {
        this.selectedDate = selectedDate
        // The pattern gives a two-digit day, a two-digit month and a four-digit year, separated by
        // hyphens.
        val date = DateFormat.format(DATE_FORMAT_DD_MM_YYYY, selectedDate).toString()
        binding.endOfTermDateDateText.text = date
    }

    private fun onConfirmClicked() {
        findNavController().navigate(
            EndOfTermDateFragmentDirections.navigateToSummaryFragment(
                EndOfTermReminderData(
                    selectedDate,
                    selectedPoi
                )
            )
        )
    }
}
