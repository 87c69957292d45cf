/*
 * Shows the end-of-term return summary form. It displays the chosen return point and date taken
 * from the navigation argument, prefills name, email and mileage from stored account data, and
 * enables the send button only while the four input fields report valid. On send it builds an
 * EndOfTermRequestModel and navigates on to the send-booking screen. A second button goes back to
 * return-point selection. Calls must come in order: onAttach injects and binds the host, onCreate
 * reads the argument, onCreateView inflates and renders, and onDestroyView clears the binding, so
 * view access only works between the last two.
 */
package com.sydadex.alphaguide.endofterm

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.aladinservice.model.EndOfTermRequestModel
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment
import com.sydadex.alphaguide.common.view.EditTextField
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.databinding.EndOfTermSummaryFragmentBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.koin.android.ext.android.inject

class EndOfTermSummaryFragment : AlphaBarConfiguratorFragment(), EditTextField.ValidStateChangedListener {

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * EndOfTermInteractor throws ClassCastException there; renderViews relies on it being set.
     */
    private var endOfTermInteractor : EndOfTermInteractor? = null
    /**
     * Non-null only from onCreateView until onDestroyView; clearing it stops the fragment holding
     * a destroyed view hierarchy.
     */
    private var endOfTermStepsFragmentBinding: EndOfTermSummaryFragmentBinding? = null

    /**
     * Resolved lazily through Koin on first use, so it is available whenever the view methods run.
     */
    private val dataManager: DataManager by inject()
    /**
     * Filled by the Dagger injection call in onAttach; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var carsRepository: CarContract

    /**
     * Stays null until setTextFieldsArrayList runs; refreshButtonState treats null as an empty
     * list.
     */
    private var editTextFieldList: List<EditTextField>? = null
    /**
     * The !! throws NullPointerException if the view is accessed before onCreateView or after
     * onDestroyView.
     */
    val binding get() = endOfTermStepsFragmentBinding!!

    val args: EndOfTermSummaryFragmentArgs by navArgs()
    /**
     * Copied once from the navigation argument in onCreate and passed on unchanged to both
     * outgoing navigations.
     */
    private lateinit var reminderData: EndOfTermReminderData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reminderData = args.reminderData
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before the host cast, so the injected fields are ready before anything
        // else in the fragment runs.
        AndroidSupportInjection.inject(this)
        this.endOfTermInteractor = context as EndOfTermInteractor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        endOfTermStepsFragmentBinding = EndOfTermSummaryFragmentBinding.inflate(inflater, container, false)
        renderViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        endOfTermStepsFragmentBinding = null
    }

    /**
     * Each registered EditTextField calls this when its validity flips, so the button follows
     * every field change.
     */
    override fun validStateChanged() {
        refreshButtonState()
    }

    /**
     * Order matters: the field list must exist before listeners are attached, and
     * refreshButtonState runs after the prefill so the button reflects the prefilled values.
     */
    fun renderViews() {
        binding.endOfTermSummaryReturnLocationText.setText(reminderData.poi.title)
        // Two-digit day, two-digit month and four-digit year, separated by dashes; onSendClicked
        // uses the same pattern for intakeDate.
        binding.endOfTermSummaryReturnDate.setText(DateFormat.format("dd-MM-yyyy", reminderData.date).toString())
        initEditTextFields()
        setOnClickListeners()
        refreshButtonState()
        endOfTermInteractor!!.updateProgress(80)
    }

    fun setOnClickListeners() {
        binding.endOfTermSendButton.setOnClickListener {
            onSendClicked()
        }
        binding.endOfTermSummaryLocationReminderButton.setOnClickListener {
            onLocationReminderClicked()
        }
    }

    fun refreshButtonState() {
        // The button is enabled only if all four fields are valid; a null or empty list makes
        // all() return true.
        binding.endOfTermSendButton.isEnabled = (editTextFieldList.orEmpty().all { it.isValid() })
    }

    fun initEditTextFields() {
        setTextFieldsArrayList()
        setValidStateListenerForEditTextFields()
        setAlphabetData()
    }

    /**
     * The order of this list is the only place that decides which fields gate the send button.
     */
    fun setTextFieldsArrayList() {
        editTextFieldList = arrayListOf(
            binding.endOfTermSummaryName,
            binding.endOfTermSummaryEmail,
            binding.endOfTermSummaryPhone,
            binding.endOfTermSummaryMileage
        )
    }

    fun setValidStateListenerForEditTextFields() {
        editTextFieldList?.forEach { editTextField ->
            editTextField.setValidStateChangedListener(this)
        }
    }

    fun setAlphabetData(){
        // With no stored data nothing is prefilled; the phone field is never prefilled.
        dataManager.getMyAlphabetData()?.apply {
            binding.endOfTermSummaryEmail.setText(email)
            binding.endOfTermSummaryName.setText(fullName)
            binding.endOfTermSummaryMileage.setText(contract?.mileage)
        }
    }

    fun onSendClicked() {
        binding.apply {
            // The safe calls turn a null anywhere in the chain into an empty plate, but first()
            // still needs at least one contract and one car.
            val registrationNumber = (dataManager.getMyAlphabetData()?.contracts?.first()?.cars?.first()?.registrationNumber).orEmpty()
            val returnDate = DateFormat.format("dd-MM-yyyy", reminderData.date).toString()
            // toInt throws NumberFormatException unless the mileage text is a plain integer.
            val mileage = endOfTermSummaryMileage.text.toString().toInt()
            val userName = endOfTermSummaryName.text
            val userPhoneNumber = endOfTermSummaryPhone.text
            val email = endOfTermSummaryEmail.text
            val pointName = reminderData.poi.title
            val street = reminderData.poi.street
            val zip = reminderData.poi.zip
            val city = reminderData.poi.city
            // A point without a phone number is sent as "---".
            val pointPhoneNumber = (reminderData.poi.phoneNumber ?: "---")

            // The contact person and memo fields are always sent as the literal text "empty".
            navigateToSummaryFragment(
                EndOfTermRequestModel(
                    licensePlate = registrationNumber,
                    intakeDate = returnDate,
                    mileage = mileage,
                    customerName = userName,
                    customerPhoneNumber = userPhoneNumber,
                    customerEmailAddress = email,
                    pickupName = pointName,
                    pickupStreetAddress = street,
                    pickupPostalCode = zip,
                    pickupCity = city,
                    pickupPhoneNumber = pointPhoneNumber,
                    pickupContactPerson = "empty",
                    memo = "empty"
                )
            )
        }
    }

    /**
     * Bundles the request with the reminder data so the send-booking screen receives both in one
     * argument.
     */
    fun navigateToSummaryFragment(endOfTermRequestModel: EndOfTermRequestModel) {
        findNavController().navigate(
            EndOfTermSummaryFragmentDirections.navigateToSendBookingFragment(
                SendBookingData(
                    reminderData = reminderData,
                    endOfTermRequestModel = endOfTermRequestModel
                )
            )
        )
    }

    private fun onLocationReminderClicked() {
        findNavController().navigate(
            EndOfTermSummaryFragmentDirections.navigateToReturnPointFragment(reminderData)
        )
    }

}
