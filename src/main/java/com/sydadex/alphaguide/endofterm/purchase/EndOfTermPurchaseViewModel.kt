/*
 * Keeps the purchase form as two maps from field id to field data, one for personal details and
 * one for lease details. Each map sits in a MutableStateFlow that the screens see as a sorted
 * list, and each field's onTextChange writes back through setPersonalText or setLeaseText, which
 * rebuild that one field. init pre-fills what the stored data knows. Personal fields are checked
 * by reading isPurchaseCarPersonalDetailsCorrect, because sendPurchaseCarRequest checks only the
 * lease fields before raising isSending and launching the call. onFormSuccessful or onFormFailure
 * then lowers isSending and posts the result to viewState.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.annotation.StringRes
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.data.MyAlphabetContract
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId
import java.io.IOException
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Shared by both form screens of the purchase flow. initialPurchaseCheck decides the start screen;
 * the lease details screen sends the request and moves on when viewState becomes Complete.
 */
class EndOfTermPurchaseViewModel(
    private val checkInitialPurchaseRequest: MyAlphabetContract,
    private val initialPurchaseRequest: PostEndOfTermPurchaseCarUseCase,
    private val savedPurchaseRequests: CheckSavedPurchaseCarRequestsUseCase,
    purchaseCarRepository: PurchaseCarRepository
) : ViewModel() {

    /**
     * Declaration order counts: personalField gives ImeAction.Done to entries.last(), which is
     * COMPANY, and Next to all others, so a field added after COMPANY would take Done.
     */
    enum class PurchaseCarFormFieldTextId(val index: Int) {
        SALUTATION(0), NAME(1), EMAIL(2), PHONE(3), ADDRESS(4), ZIPCODE(5), CITY(6), COMPANY(7)
    }

    /**
     * FINAL_MILEAGE, declared last, is the only lease field that gets ImeAction.Done.
     */
    enum class PurchaseCarFormLeaseInfoTextId(val index: Int) {
        CONTRACT_NUMBER(0), LICENSE_PLATE(1), CONTRACT_END_DATE(2), CURRENT_MILEAGE(3), FINAL_MILEAGE(4)
    }

    /**
     * Only final outcomes; sending progress is shown through isLoading of
     * purchaseCarLeaseDetailViewState instead.
     */
    sealed class PurchaseCarViewState {
        data class Complete(val contactEmail: String) : PurchaseCarViewState()
        data class Failure(val failure: EndOfTermPurchaseCarFailure) : PurchaseCarViewState()
    }

    /**
     * An enquiry saved for the first car, and whether the active contract ends within three months.
     */
    val initialPurchaseCheck: StateFlow<CarPurchaseNavigationViewState> = combine(
        flow { emit(savedPurchaseRequests.getCarPurchaseEnquiry()) },
        ThreeMonthsFlow(checkInitialPurchaseRequest.getMyAlphabetFromDataStore()),
        { purchaseCarEnquiry, isEndOfTerm -> InitialPurchaseCheck()(purchaseCarEnquiry, isEndOfTerm) }
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        CarPurchaseNavigationViewState(
            hasOngoingPurchaseRequest = false,
            canUserMakeCarPurchaseRequest = false,
            isLoading = true
        )
    )

    /**
     * LiveData keeps the last outcome, so an observer that subscribes later still receives it.
     */
    private val _viewState = MutableLiveData<PurchaseCarViewState>()
    val viewState: LiveData<PurchaseCarViewState> = _viewState

    /**
     * Holds an entry for every id from the start, and updates replace entries under the same key,
     * so getValue on this map cannot miss.
     */
    private val personalFields = MutableStateFlow(
        PurchaseCarFormFieldTextId.entries.associateWith { personalField(it, "") }
    )
    /**
     * Started eagerly, so the list is present before any screen collects; emptyList is the value
     * only until the first mapping runs.
     */
    val purchaseCarPersonalDetailsViewState: StateFlow<List<PurchaseCarPersonalInfoFormFieldViewData>> =
        personalFields.map { it.values.sortedWith(PersonalInfoFieldComparator()) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val leaseFields = MutableStateFlow(
        PurchaseCarFormLeaseInfoTextId.entries.associateWith { leaseField(it, "") }
    )
    /**
     * True from submit until a result handler runs; it blocks a second send and feeds the lease
     * screen's isLoading.
     */
    private val isSending = MutableStateFlow(false)
    /**
     * Re-emits whenever either the fields or the sending flag change.
     */
    val purchaseCarLeaseDetailViewState: StateFlow<PurchaseCarLeaseDetailsViewData> =
        combine(leaseFields, isSending) { fields, sending ->
            PurchaseCarLeaseDetailsViewData(
                isLoading = sending,
                formViewData = fields.values.sortedWith(LeaseInfoFieldComparator())
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, PurchaseCarLeaseDetailsViewData())

    init {
        // The known user and contract details are filled in; the user can change them.
        viewModelScope.launch {
            // Takes only the first stored value, so later changes to the stored data do not refill
            // the form; if no value comes, nothing is filled.
            val myAlphabet = checkInitialPurchaseRequest.getMyAlphabetFromDataStore().firstOrNull()
                ?: return@launch
            // With no active contract, every lease value below falls back to an empty string.
            val contract = myAlphabet.activeContract
            // trim drops the joining space when one name part is empty; for example, a surname
            // alone gives just the surname.
            setPersonalText(PurchaseCarFormFieldTextId.NAME, "${myAlphabet.user.firstName} ${myAlphabet.user.surName}".trim())
            setPersonalText(PurchaseCarFormFieldTextId.EMAIL, myAlphabet.user.email)
            setLeaseText(PurchaseCarFormLeaseInfoTextId.CONTRACT_NUMBER, contract?.contractNumber.orEmpty())
            setLeaseText(
                PurchaseCarFormLeaseInfoTextId.LICENSE_PLATE,
                contract?.cars?.firstOrNull()?.registrationNumber.orEmpty()
            )
            // Formatted with endDateFormatter, the same pattern parseEndDate reads, so a
            // pre-filled date passes validation.
            setLeaseText(
                PurchaseCarFormLeaseInfoTextId.CONTRACT_END_DATE,
                contract?.endDate?.toLong()?.toLocalDate()?.format(endDateFormatter).orEmpty()
            )
            // FINAL_MILEAGE is not pre-filled; the user must type it.
            setLeaseText(PurchaseCarFormLeaseInfoTextId.CURRENT_MILEAGE, contract?.mileage.orEmpty())
        }
    }

    /**
     * True when every personal field passes its check; failing fields are marked with an error.
     */
    val isPurchaseCarPersonalDetailsCorrect: Boolean
        get() {
            // Reading this property is what marks errors: each read rewrites personalFields and so
            // pushes a new list to the screen.
            personalFields.value = personalFields.value.mapValues { (_, field) ->
                field.copy(textField = field.textField.copy(hasError = field.textField.checkForError()))
            }
            return personalFields.value.values.none { it.textField.hasError }
        }

    /**
     * Checks the lease fields and, when they are all valid, sends the purchase request.
     */
    fun sendPurchaseCarRequest() {
        // A lease field is in error when its own check fails, when it is the end date and does not
        // parse, or when it uses the number keyboard and is not an Int. For example, 12000 passes,
        // while 12 000 and 3000000000 fail, the last because it exceeds the Int range. The text is
        // tested untrimmed, so a trailing space also fails.
        leaseFields.value = leaseFields.value.mapValues { (id, field) ->
            val hasError = field.textField.checkForError() ||
                (id == PurchaseCarFormLeaseInfoTextId.CONTRACT_END_DATE && parseEndDate(field.textField.text) == null) ||
                (field.keyboardType == KeyboardType.Number && field.textField.text.toIntOrNull() == null)
            field.copy(textField = field.textField.copy(hasError = hasError))
        }
        // Error marks are shown even when this returns. Returning while isSending is set stops a
        // second tap from sending twice; personal fields are not checked here.
        if (leaseFields.value.values.any { it.textField.hasError } || isSending.value) return

        // Values are trimmed before sending; getValue cannot miss, because both maps hold every
        // id.
        val personal = personalFields.value.mapValues { it.value.textField.text.trim() }
        val lease = leaseFields.value.mapValues { it.value.textField.text.trim() }
        // The !! and toInt calls below are covered by the checks above: the end date had to parse
        // and both mileages had to be an Int, and trimming removes only spaces.
        val requestBody = EndOfTermPurchaseCarRequestModel(
            salutation = personal.getValue(PurchaseCarFormFieldTextId.SALUTATION),
            name = personal.getValue(PurchaseCarFormFieldTextId.NAME),
            email = personal.getValue(PurchaseCarFormFieldTextId.EMAIL),
            phone = personal.getValue(PurchaseCarFormFieldTextId.PHONE),
            address = personal.getValue(PurchaseCarFormFieldTextId.ADDRESS),
            zipcode = personal.getValue(PurchaseCarFormFieldTextId.ZIPCODE),
            city = personal.getValue(PurchaseCarFormFieldTextId.CITY),
            company = personal.getValue(PurchaseCarFormFieldTextId.COMPANY),
            contractNr = lease.getValue(PurchaseCarFormLeaseInfoTextId.CONTRACT_NUMBER),
            contractEndDate = parseEndDate(lease.getValue(PurchaseCarFormLeaseInfoTextId.CONTRACT_END_DATE))!!,
            licensePlate = lease.getValue(PurchaseCarFormLeaseInfoTextId.LICENSE_PLATE),
            currentMileage = lease.getValue(PurchaseCarFormLeaseInfoTextId.CURRENT_MILEAGE).toInt(),
            finalMileage = lease.getValue(PurchaseCarFormLeaseInfoTextId.FINAL_MILEAGE).toInt()
        )
        // Raised before launching, so a call that arrives while the request runs returns early at
        // the check above.
        isSending.value = true
        viewModelScope.launch {
            try {
                // The result goes to one of two handlers, each built with this view model. Within
                // this class, only onFormSuccessful and onFormFailure clear isSending.
                initialPurchaseRequest.sendPurchaseCarRequest(requestBody)
                    .fold(OnFormFailureReference(this@EndOfTermPurchaseViewModel), OnFormSuccessfulReference(this@EndOfTermPurchaseViewModel))
            } catch (e: IOException) {
                // Only IOException is caught, and it is reported as NoInternet.
                onFormFailure(EndOfTermPurchaseCarFailure.NoInternet)
            }
        }
    }

    /**
     * Clears loading first, then posts Complete with the contact email.
     */
    fun onFormSuccessful(contactEmail: String) {
        isSending.value = false
        _viewState.value = PurchaseCarViewState.Complete(contactEmail)
    }

    fun onFormFailure(failure: EndOfTermPurchaseCarFailure) {
        isSending.value = false
        _viewState.value = PurchaseCarViewState.Failure(failure)
    }

    /**
     * Rebuilds the field from scratch with the new text, so an earlier hasError is not carried
     * over. The new map makes the StateFlow emit.
     */
    private fun setPersonalText(id: PurchaseCarFormFieldTextId, text: String) {
        personalFields.value = personalFields.value + (id to personalField(id, text))
    }

    private fun setLeaseText(id: PurchaseCarFormLeaseInfoTextId, text: String) {
        leaseFields.value = leaseFields.value + (id to leaseField(id, text))
    }

    /**
     * Parses the trimmed text as dd-MM-yyyy and returns midnight of that day in the device's time
     * zone as epoch milliseconds, or null when it does not parse. Day and month need two digits
     * each. The default smart resolving turns a day past the month's end, such as 31 in April,
     * into the month's last day rather than failing.
     */
    private fun parseEndDate(text: String): Long? = try {
        LocalDate.parse(text.trim(), endDateFormatter).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    } catch (e: DateTimeParseException) {
        null
    }

    /**
     * Each field's id, label, keyboard and analytics event come from one FieldSpec, destructured
     * by position.
     */
    private fun personalField(id: PurchaseCarFormFieldTextId, text: String): PurchaseCarPersonalInfoFormFieldViewData {
        val (textFieldId, label, keyboardType, analyticsEvent) = when (id) {
            PurchaseCarFormFieldTextId.SALUTATION -> FieldSpec(TextFieldId.DEFAULT_TEXT, R.string.purchasevehicle_form_salutation, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewTitleFieldClicked)
            PurchaseCarFormFieldTextId.NAME -> FieldSpec(TextFieldId.DEFAULT_TEXT, R.string.purchasevehicle_form_name, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewNameFieldClicked)
            PurchaseCarFormFieldTextId.EMAIL -> FieldSpec(TextFieldId.EMAIL, R.string.textfieldhint_email, KeyboardType.Email, AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewEmailFieldClicked)
            PurchaseCarFormFieldTextId.PHONE -> FieldSpec(TextFieldId.PHONE, R.string.purchasevehicle_form_phone, KeyboardType.Phone, AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewPhoneNumberFieldClicked)
            PurchaseCarFormFieldTextId.ADDRESS -> FieldSpec(TextFieldId.DEFAULT_TEXT, R.string.purchasevehicle_form_address, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewAddressFieldClicked)
            PurchaseCarFormFieldTextId.ZIPCODE -> FieldSpec(TextFieldId.DEFAULT_TEXT, R.string.purchasevehicle_form_zipcode, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewZipCodeFieldClicked)
            PurchaseCarFormFieldTextId.CITY -> FieldSpec(TextFieldId.DEFAULT_TEXT, R.string.purchasevehicle_form_city, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewCityFieldClicked)
            PurchaseCarFormFieldTextId.COMPANY -> FieldSpec(TextFieldId.DEFAULT_TEXT, R.string.purchasevehicle_form_company, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewCompanyFieldClicked)
        }
        return PurchaseCarPersonalInfoFormFieldViewData(
            id = id,
            imeAction = if (id == PurchaseCarFormFieldTextId.entries.last()) ImeAction.Done else ImeAction.Next,
            keyboardType = keyboardType,
            // The company field is the only optional one.
            textField = textField(textFieldId, label, text, isMandatory = id != PurchaseCarFormFieldTextId.COMPANY),
            analyticsEvent = analyticsEvent,
            onTextChange = { setPersonalText(id, it) }
        )
    }

    /**
     * Every lease field is mandatory. The end date uses a text keyboard, so only parseEndDate
     * checks its form.
     */
    private fun leaseField(id: PurchaseCarFormLeaseInfoTextId, text: String): PurchaseCarLeaseInfoFormFieldViewData {
        val (textFieldId, label, keyboardType, analyticsEvent) = when (id) {
            PurchaseCarFormLeaseInfoTextId.CONTRACT_NUMBER -> FieldSpec(TextFieldId.CONTRACT_NUMBER, R.string.purchasevehicle_form_contractnumber, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingLeaseViewContractNumberFieldClicked)
            PurchaseCarFormLeaseInfoTextId.LICENSE_PLATE -> FieldSpec(TextFieldId.LICENSE_PLATE, R.string.purchasevehicle_form_licenseplate, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingLeaseViewLicensePlateFieldClicked)
            PurchaseCarFormLeaseInfoTextId.CONTRACT_END_DATE -> FieldSpec(TextFieldId.DATE, R.string.purchasevehicle_form_contractenddate, KeyboardType.Text, AnalyticsKeys.Home.EndOfTerm.carRemarketingLeaseViewEndDateFieldClicked)
            PurchaseCarFormLeaseInfoTextId.CURRENT_MILEAGE -> FieldSpec(TextFieldId.MILEAGE, R.string.textfieldhint_currentmileage, KeyboardType.Number, AnalyticsKeys.Home.EndOfTerm.carRemarketingLeaseViewCurrentMilageFieldClicked)
            PurchaseCarFormLeaseInfoTextId.FINAL_MILEAGE -> FieldSpec(TextFieldId.MILEAGE, R.string.purchasevehicle_form_finalmileage, KeyboardType.Number, AnalyticsKeys.Home.EndOfTerm.carRemarketingLeaseViewExpectedMilageFieldClicked)
        }
        return PurchaseCarLeaseInfoFormFieldViewData(
            id = id,
            imeAction = if (id == PurchaseCarFormLeaseInfoTextId.entries.last()) ImeAction.Done else ImeAction.Next,
            keyboardType = keyboardType,
            textField = textField(textFieldId, label, text, isMandatory = true),
            analyticsEvent = analyticsEvent,
            onTextChange = { setLeaseText(id, it) }
        )
    }

    /**
     * isEmpty is fixed from the text at build time; because every edit rebuilds the field, it
     * follows the current text.
     */
    private fun textField(id: TextFieldId, @StringRes label: Int, text: String, isMandatory: Boolean) =
        AlphabetTextFieldData(
            id = id,
            labelText = label,
            text = text,
            isEmpty = text.isEmpty(),
            isMandatory = isMandatory
        )

    private data class FieldSpec(
        val textFieldId: TextFieldId,
        @StringRes val label: Int,
        val keyboardType: KeyboardType,
        val analyticsEvent: AnalyticsKeys
    )

    /**
     * DateTimeFormatter is immutable, so one instance serves both formatting in init and parsing
     * in parseEndDate.
     */
    private companion object {
        // The day-month-year pattern used for dates across the end-of-term flow.
        val endDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    }
}
