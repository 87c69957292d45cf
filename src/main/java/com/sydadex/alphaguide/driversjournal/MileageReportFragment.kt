/*
 * Drives a form for creating or editing a mileage report for a taxable vehicle and month, with an
 * optional rental-car segment. Each mileage field pushes its raw text into MileageReportViewModel,
 * which emits view state, loading state, vehicles, months and loaded report values back for this
 * fragment to render. Loading starts only once the view state reports it is initialized, and takes
 * the edit path when the activity-scoped DriversJournalViewModel holds entries to edit. Validation
 * writes errors onto the TextInputLayouts and error flags into the view model, whose
 * shouldSubmitBeValid decides whether submission goes ahead.
 */
package com.sydadex.alphaguide.driversjournal

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.DriversJournalMileageCreateReportBinding
import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.ViewState
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.redesign.customview.SelectSingleItemSheet
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.observeUntil
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.setTextRes
import com.sydadex.alphaguide.utils.showAlertSuccess
import com.sydadex.alphaguide.utils.showErrorPopup
import com.sydadex.alphaguide.utils.toIntOr0
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MileageReportFragment:Fragment(R.layout.drivers_journal_mileage_create_report){

	val binding by viewBinding(DriversJournalMileageCreateReportBinding::bind)
	/**
	 * Scoped to the activity, so it is shared with the other journal screens; it supplies the
	 * driver-correction default and the entries to edit.
	 */
	private val djViewModel by activityViewModel<DriversJournalViewModel>()
	/**
	 * Scoped to this fragment, unlike djViewModel, so report state lives only as long as this
	 * screen.
	 */
	val viewModel by viewModel<MileageReportViewModel>()

	/**
	 * Latest emitted lists, cached so that selectedVehicleIndex and selectedMonthIndex can index
	 * them and so the picker sheets can build their options; both stay empty until the first
	 * emission, which keeps their buttons disabled.
	 */
	private var vehicles:List<Vehicle> = emptyList()
	private var months:List<TaxableMonth> = emptyList()

	lateinit var fi: FragmentInteractor

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity must implement FragmentInteractor; any other host fails here with a
		// ClassCastException.
		fi = context as FragmentInteractor
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so the light status bar is restored after returning from a screen
		// that changed it.
		fi.toggleLightStatusBar(true)
	}



	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Set on the activity window, so the pan behaviour for the soft keyboard stays in effect
		// after leaving this screen.
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

		// Initial values are written before setUpFieldDataListeners installs the text watchers, so
		// these setText calls neither push values back into the view model nor trigger validation.
		setUpInitialData()
		setUpDateButton()
		setUpVehicleButton()
		setUpInfoButtons()
		setUpFieldDataListeners()
		setUpRentalCarButtons()
		setUpSubmitButton()

		viewModel.viewState.observe(viewLifecycleOwner){
			render(it, view)
		}
		viewModel.loadingState.observe(viewLifecycleOwner){
			render(it)
		}
		viewModel.taxableVehicles.observe(viewLifecycleOwner){
			onVehiclesUpdated(it)
		}
		viewModel.taxableMonths.observe(viewLifecycleOwner){
			onMonthsUpdated(it)
		}
		viewModel.mileageReports.observe(viewLifecycleOwner){
			onMileageReportsLoaded(it)
		}

		// loadData waits for an initialized view state rather than running at once, so vehicles or
		// the edited report are requested only after the view model is ready.
		viewModel.viewState.observeUntil(viewLifecycleOwner, {it!=null && it.initialized}){

			logInfo(this, "viewmodel initialized")
			loadData()
		}

		binding.driversJournalMileageCreateReportComposeViewTopBar.setContent {
			AlphabetTheme {
				AlphaTopAppBar(modifier = Modifier
					.systemBarsPadding()
					.fillMaxWidth(),
					navigationAction = { findNavController().navigateUp() })
			}
		}
	}

	/**
	 * While typing, each validator runs with errorOnTrigger false, which can clear an error but
	 * never raise one; errors appear when a field loses focus and validateAllFields runs with
	 * true. The rental starting and ending fields only forward their text here and are checked on
	 * focus loss.
	 */
	fun setUpFieldDataListeners() {
		binding.nordicMileageReportStartingMileageField.addTextChangedListener(object:TextWatcher{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				viewModel.setPrimaryStartingMileage(s.toString())
				validatePrimaryStartingMileage(s.toString(), binding.nordicMileageReportStartingMileage,false)
			}
		})
		// Every field revalidates the whole form on focus loss because one field bounds another,
		// for example the starting mileage is the lower limit for the ending mileage.
		binding.nordicMileageReportStartingMileageField.setOnFocusChangeListener { _, focused ->
			if(!focused){
				validateAllFields()
			}
		}

		binding.nordicMileageReportEndingMileageField.addTextChangedListener(object:TextWatcher{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				viewModel.setPrimaryEndingMileage(s.toString())
				validatePrimaryEndingMileage(s.toString(), binding.nordicMileageReportEndingMileage,false)
			}
		})
		binding.nordicMileageReportEndingMileageField.setOnFocusChangeListener { _, focused ->
			if(!focused){
				validateAllFields()
			}
		}

		binding.nordicMileageReportBusinessMileageField.addTextChangedListener(object:TextWatcher{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				viewModel.setPrimaryBusinessMileage(s.toString())
				validatePrimaryBusinessMileage(s.toString(), binding.nordicMileageReportBusinessMileage,false)
			}
		})
		binding.nordicMileageReportBusinessMileageField.setOnFocusChangeListener { _, focused ->
			if(!focused){
				validateAllFields()
			}
		}

		binding.nordicMileageReportRentalStartingMileageField.addTextChangedListener(object:TextWatcher{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				viewModel.setRentalStartingMileage(s.toString())
			}
		})
		binding.nordicMileageReportRentalStartingMileageField.setOnFocusChangeListener { _, focused ->
			if(!focused){
				validateAllFields()
			}
		}

		binding.nordicMileageReportRentalEndingMileageField.addTextChangedListener(object:TextWatcher{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				viewModel.setRentalEndingMileage(s.toString())
			}
		})
		binding.nordicMileageReportRentalEndingMileageField.setOnFocusChangeListener { _, focused ->
			if(!focused){
				validateAllFields()
			}
		}

		binding.nordicMileageReportRentalBusinessMileageField.addTextChangedListener(object:TextWatcher{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				viewModel.setRentalBusinessMileage(s.toString())
				validateRentalBusinessMileage(s.toString(), binding.nordicMileageReportRentalBusinessMileage,false)
			}
		})
		binding.nordicMileageReportRentalBusinessMileageField.setOnFocusChangeListener { _, focused ->
			if(!focused){
				validateAllFields()
			}
		}
	}

	/**
	 * A non-null entry from the shared view model selects edit mode; otherwise a new report begins
	 * by loading the taxable vehicles.
	 */
	fun loadData() {
		val mEdit = djViewModel.mileageEntriesToEditSingleUse
		if(mEdit == null){
			viewModel.loadTaxableVehicles()
		}else{
			logInfo(this, "edit mode")
			viewModel.editMileageReport(mEdit)
		}
	}

	/**
	 * The spinner shows only for LOADING. An error popup appears only when errorStringRes is
	 * positive, so a zero resource means an error with no message, and the same resource serves as
	 * both title and text.
	 */
	fun render(loadingState: LoadingState) {
		binding.nordicMileageLoadingSpinner.visibility = when(loadingState){
			is LoadingState.LOADING -> View.VISIBLE
			else -> View.GONE
		}
		when(loadingState){
			is LoadingState.ERROR -> {
				if(loadingState.errorStringRes>0){
					logInfo(this,"error", loadingState)
					showErrorPopup(
						loadingState.errorStringRes,
						loadingState.errorStringRes,
						null,
						null)
				}
			}
			else -> {}
		}
	}

	/**
	 * The click listener is reinstalled so the button's enabled state follows the new list. With
	 * more than one vehicle nothing is preselected and the user must choose; otherwise index 0 is
	 * selected.
	 */
	fun onVehiclesUpdated(vehicles: List<Vehicle>) {
		this.vehicles = vehicles
		setUpVehicleButton()
		if(vehicles.size > 1){
			logInfo(this, "more than one vehicle, dont preselect")
			viewModel.setSelectedTaxVehicle(null)
		}else{
			//selected vehicle changes
			viewModel.setSelectedTaxVehicle(0)
		}
	}

	/**
	 * The newest month, the last in the list, is preselected: with three months the index is 2,
	 * and with none lastIndex is -1.
	 */
	private fun onMonthsUpdated(months: List<TaxableMonth>) {
		binding.nordicMileageReportDateButton.isEnabled = months.isNotEmpty()
		this.months = months
		//selected month changes
		viewModel.setSelectedMonth(months.lastIndex)
	}

	/**
	 * The listeners are installed by now, so each setText here fires its watcher, which sends the
	 * value back to the view model and runs the non-erroring validation.
	 */
	fun onMileageReportsLoaded(state: ViewState) {
		logInfo(this, "onMileageReportsLoaded")
		binding.nordicMileageReportStartingMileageField.setText(state.primaryStartingMileage)
		binding.nordicMileageReportEndingMileageField.setText(state.primaryEndingMileage)
		binding.nordicMileageReportBusinessMileageField.setText(state.primaryBusinessMileage)

		binding.nordicMileageReportRentalStartingMileageField.setText(state.rentalStartingMileage)
		binding.nordicMileageReportRentalEndingMileageField.setText(state.rentalEndingMileage)
		binding.nordicMileageReportRentalBusinessMileageField.setText(state.rentalBusinessMileage)

		if(state.rentalVisible){
			showRental()
		}else{
			hideRental()
		}

		// When a report already exists for the selection, the user is asked before editing, and
		// removing the rental segment is not offered.
		if(viewModel.existingReport){
			showEditReportPrompt()
			hideRentalButtons()
		}else{
			if(state.isEdit){
				hideRentalButtons()
			}else{
				// The remove button is shown even while the rental segment is hidden; the add
				// button is shown only while it is hidden.
				binding.mileageReportRemoveRentalButton.visibility = View.VISIBLE
				if(!state.rentalVisible){
					binding.mileageReportAddRentalButton.visibility = View.VISIBLE
				}
			}

		}
	}

	/**
	 * Only the remove button is hidden; the add button keeps whatever visibility showRental or
	 * hideRental last gave it.
	 */
	fun hideRentalButtons(){
		binding.mileageReportRemoveRentalButton.visibility = View.GONE
	}

	/**
	 * Runs on every view-state emission. The private-mileage fields have no text watchers, so
	 * writing the derived values here does not feed back into the view model.
	 */
	fun render(state: ViewState, view:View) {

		binding.nordicMileageReportPrivateMileageField.setText(state.primaryPrivateMileage)
		binding.nordicMileageReportRentalPrivateMileageField.setText(state.rentalPrivateMileage)
		binding.nordicMileageReportDateButton.text = state.selectedMonth
		binding.nordicMileageReportVehicleButton.text = state.selectedVehicle
		// With no vehicle selected, the button text depends on the count: more than one shows the
		// selection prompt, none shows the no-vehicle text, and exactly one keeps the state's
		// text. The month button stays hidden until a vehicle is chosen.
		if(viewModel.viewState.value?.selectedVehicle == null){
			if(vehicles.size > 1){
				binding.nordicMileageReportVehicleButton.setTextRes(R.string.drivers_journal_select_vehicle_header_subtitle)
			}else if(vehicles.isEmpty()){
				binding.nordicMileageReportVehicleButton.setTextRes(R.string.drivers_journal_no_vehicle)
			}
			binding.nordicMileageReportDateButton.visibility = View.GONE
		}else{
			binding.nordicMileageReportDateButton.visibility = View.VISIBLE
		}
		// The colour only signals validity; the click handler checks shouldSubmitBeValid again
		// itself.
		binding.nordicMileageReportSendButton.setBackgroundColor(
			if(state.shouldSubmitBeValid)
				ContextCompat.getColor(requireContext(), R.color.Alpha_blue)
			else
				ContextCompat.getColor(requireContext(), R.color.Alpha_dark_grey)
		)



		binding.nordicMileageHandlerFrame.visibility = View.VISIBLE
		binding.nordicMileageHandlerLabel.setTextRes(
			if(viewModel.globalDefaultMileageCorrectionByDriver)
				R.string.drivers_journal_handler_myself
			else
				R.string.drivers_journal_handler_employer
		)

		logInfo(this,"render", state)
		// In edit mode the vehicle and month are fixed, so both buttons are disabled and greyed,
		// and the header shows the month being edited.
		if(state.isEdit){
			binding.mileageCreateHeader.header.setTextRes(R.string.drivers_journal_mileage_header_edit_title)
			binding.mileageCreateHeader.preText.text = state.selectedMonth
			binding.nordicMileageReportVehicleButton.isEnabled = false
			binding.nordicMileageReportVehicleButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.Alpha_dark_grey))
			binding.nordicMileageReportDateButton.isEnabled = false
			binding.nordicMileageReportDateButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.Alpha_dark_grey))
		}else{
			binding.mileageCreateHeader.header.setTextRes(R.string.drivers_journal_mileage_header_subtitle)
			binding.mileageCreateHeader.preText.setTextRes(R.string.drivers_journal_mileage_header_title)
			binding.nordicMileageReportVehicleButton.isEnabled = true
			binding.nordicMileageReportVehicleButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.Alpha_blue))
			// Outside edit mode the month button is usable only when there are months to report,
			// and its text is replaced to say there is nothing to report.
			binding.nordicMileageReportDateButton.isEnabled = months.isNotEmpty()
			if(months.isEmpty()){
				binding.nordicMileageReportDateButton.text = getString(R.string.drivers_journal_nothing_to_report)
			}
			binding.nordicMileageReportDateButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.Alpha_blue))
		}

		// The root view must be a ViewGroup, otherwise this cast throws.
		TransitionManager.beginDelayedTransition((view as ViewGroup))
	}

	private fun setUpDateButton(){
		binding.nordicMileageReportDateButton.isEnabled = months.isNotEmpty()
		// The sheet is built at click time, so it always shows the current months and the current
		// selection.
		binding.nordicMileageReportDateButton.setOnClickListener {
			SelectSingleMonthSheet(
				displayValues = monthsAsStrings(),
				initialValue = viewModel.selectedMonthIndex,
				action = { indx ->
					viewModel.setSelectedMonth(indx)
				}
			).show(parentFragmentManager, "drivers_journal_month_select")
		}
	}

	/**
	 * Keeps the order of months, so an index chosen in the sheet is also an index into months.
	 */
	private fun monthsAsStrings():List<String>{
		return months.map { DJUtils.formatDateMedium(it.reportDate) }
	}



	/**
	 * The options are mapped at click time from the cached vehicles, and the chosen index goes
	 * straight to the view model, so it indexes that same list.
	 */
	fun setUpVehicleButton() {
		binding.nordicMileageReportVehicleButton.isEnabled = vehicles.isNotEmpty()
		binding.nordicMileageReportVehicleButton.setOnClickListener {
			SelectSingleItemSheet(
				header = getString(R.string.drivers_journal_select_vehicle_header_title),
				preHeader = getString(R.string.drivers_journal_select_vehicle_header_subtitle),
				body = getString(R.string.drivers_journal_select_vehicle_body_text),
				initialSelect = viewModel.selectedVehicleIndex,
				options = vehicles.map { it.toDisplayString() },
				action = { viewModel.setSelectedTaxVehicle(it) })
				.show(parentFragmentManager, "drivers_journal_vehicle_select")
		}
	}

	fun setUpRentalCarButtons() {
		binding.mileageReportAddRentalButton.setOnClickListener {
			showRental()
		}
		binding.mileageReportRemoveRentalButton.setOnClickListener {
			hideRental()
		}
	}

	/**
	 * showRental and hideRental keep the segment's visibility and the view model's rentalVisible
	 * flag in step; validateAllFields checks rental fields only when that flag is set. Hiding does
	 * not clear the rental values.
	 */
	fun showRental(){
		binding.mileageRentalCarSegment.visibility = View.VISIBLE
		binding.mileageReportAddRentalButton.visibility = View.GONE
		viewModel.setRentalVisible(true)
	}

	fun hideRental(){
		binding.mileageRentalCarSegment.visibility = View.GONE
		binding.mileageReportAddRentalButton.visibility = View.VISIBLE
		viewModel.setRentalVisible(false)
	}

	fun setUpInfoButtons() {
		binding.nordicMileageReportStartingMileage.setEndIconOnClickListener {
			popup {
				type = PopUpAlertDialog.TYPE.INFO
				title = getString(R.string.drivers_journal_mileage_starting_mileage)
				fadeBackGround = true
				text(getString(R.string.drivers_journal_start_mileage_popup_info_text1))
				text(getString(R.string.drivers_journal_start_mileage_popup_info_text2))
			}
		}
		binding.nordicMileageReportEndingMileage.setEndIconOnClickListener {
			popup {
				type = PopUpAlertDialog.TYPE.INFO
				title = getString(R.string.drivers_journal_mileage_ending_mileage)
				fadeBackGround = true
				text(getString(R.string.drivers_journal_ending_mileage_popup_info_text1))
				text(getString(R.string.drivers_journal_ending_mileage_popup_info_text2))
			}
		}
		binding.nordicMileageReportBusinessMileage.setEndIconOnClickListener {
			popup {
				type = PopUpAlertDialog.TYPE.INFO
				title = getString(R.string.drivers_journal_mileage_business_mileage)
				fadeBackGround = true
				text(getString(R.string.drivers_journal_business_mileage_popup_info_text1))
				text(getString(R.string.drivers_journal_business_mileage_popup_info_text2))
			}
		}
		binding.nordicMileageReportPrivateMileage.setEndIconOnClickListener {
			popup {
				type = PopUpAlertDialog.TYPE.INFO
				title = getString(R.string.drivers_journal_mileage_private_mileage)
				fadeBackGround = true
				text(getString(R.string.drivers_journal_private_mileage_popup_info_text1))
				text(getString(R.string.drivers_journal_private_mileage_popup_info_text2))
			}
		}

		// The rental fields reuse the info texts of the matching primary fields.
		binding.nordicMileageReportRentalStartingMileage.setEndIconOnClickListener {
			popup {
				type = PopUpAlertDialog.TYPE.INFO
				title = getString(R.string.drivers_journal_mileage_starting_mileage)
				fadeBackGround = true
				text(getString(R.string.drivers_journal_start_mileage_popup_info_text1))
				text(getString(R.string.drivers_journal_start_mileage_popup_info_text2))
			}
		}
		binding.nordicMileageReportRentalEndingMileage.setEndIconOnClickListener {
			popup {
				type = PopUpAlertDialog.TYPE.INFO
				title = getString(R.string.drivers_journal_mileage_ending_mileage)
				fadeBackGround = true
				text(getString(R.string.drivers_journal_ending_mileage_popup_info_text1))
				text(getString(R.string.drivers_journal_ending_mileage_popup_info_text2))
			}
		}
		binding.nordicMileageReportRentalBusinessMileage.setEndIconOnClickListener {
			popup {
				type = PopUpAlertDialog.TYPE.INFO
				title = getString(R.string.drivers_journal_mileage_business_mileage)
				fadeBackGround = true
				text(getString(R.string.drivers_journal_business_mileage_popup_info_text1))
				text(getString(R.string.drivers_journal_business_mileage_popup_info_text2))
			}
		}
		binding.nordicMileageReportRentalPrivateMileage.setEndIconOnClickListener {
			popup {
				type = PopUpAlertDialog.TYPE.INFO
				title = getString(R.string.drivers_journal_mileage_private_mileage)
				fadeBackGround = true
				text(getString(R.string.drivers_journal_private_mileage_popup_info_text1))
				text(getString(R.string.drivers_journal_private_mileage_popup_info_text2))
			}
		}
	}

	private fun setUpInitialData(){

		// Copied before anything renders the handler label, since both setInitialFieldValues and
		// render read this flag.
		viewModel.globalDefaultMileageCorrectionByDriver = djViewModel.mileageCorrectionByDriver

		setInitialFieldValues()

	}

	fun setInitialFieldValues(){
		binding.nordicMileageHandlerLabel.setTextRes(
			if(viewModel.globalDefaultMileageCorrectionByDriver)
				R.string.drivers_journal_handler_myself
			else
				R.string.drivers_journal_handler_employer
		)

		// Before the view model has a state, each field is given null, which leaves it empty.
		binding.nordicMileageReportStartingMileageField.setText(viewModel.viewState.value?.primaryStartingMileage ?: null)
		binding.nordicMileageReportEndingMileageField.setText(viewModel.viewState.value?.primaryEndingMileage ?: null)
		binding.nordicMileageReportBusinessMileageField.setText(viewModel.viewState.value?.primaryBusinessMileage ?: null)
		binding.nordicMileageReportPrivateMileageField.setText(viewModel.viewState.value?.primaryPrivateMileage ?: null)
		binding.nordicMileageReportRentalStartingMileageField.setText(viewModel.viewState.value?.rentalStartingMileage ?: null)
		binding.nordicMileageReportRentalEndingMileageField.setText(viewModel.viewState.value?.rentalEndingMileage ?: null)
		binding.nordicMileageReportRentalBusinessMileageField.setText(viewModel.viewState.value?.rentalBusinessMileage ?: null)
		binding.nordicMileageReportRentalPrivateMileageField.setText(viewModel.viewState.value?.rentalPrivateMileage ?: null)
	}

	private fun setUpSubmitButton(){
		binding.nordicMileageReportSendButton.setOnClickListener {
			// If a report already exists and edit mode is off, the button asks for confirmation
			// instead of submitting; when viewState has no value the comparison with false fails,
			// so the else branch runs.
			if(viewModel.existingReport && viewModel.viewState.value?.isEdit == false){
				showEditReportPrompt()
			}else{
				// Validation runs with errors on first, so the flags it sets are current when
				// shouldSubmitBeValid is read.
				validateAllFields()
				if(viewModel.viewState.value?.shouldSubmitBeValid == true){
					// The animated drawable replaces the button background while the request runs;
					// the callback resets the colour whichever way it ends.
					binding.nordicMileageReportSendButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.progresstest_animated)
					(binding.nordicMileageReportSendButton.background as? AnimatedVectorDrawable)?.start()
					viewModel.submitReport {
						binding.nordicMileageReportSendButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.Alpha_blue))
						if(it){
							activity?.let { act ->
								act.showAlertSuccess(getString(R.string.drivers_journal_report_sent_alert_text))
							}
							// On success the back stack is popped to the journal screen, keeping
							// that screen (inclusive is false).
							findNavController().popBackStack(R.id.driversjournalfragment, false)
						}else{
							PopUpAlertDialog(
								PopUpAlertDialog.TYPE.ERROR,
								"Something went wrong",
								"Error",
								"Try again in a little while",
							).show(parentFragmentManager, "mileage_error_dialog")
						}

					}
				}
			}
		}
	}

	/**
	 * selectedMonthIndex and selectedVehicleIndex index the cached lists directly, so both must be
	 * valid indexes when this runs, or the lookup throws. Confirming switches the view model into
	 * edit mode.
	 */
	fun showEditReportPrompt(){
		PopUpAlertDialog(
			PopUpAlertDialog.TYPE.WARNING,
			getString(R.string.drivers_journal_report_editing_warning_title),
			getString(R.string.drivers_journal_report_editing_warning_subtitle),
			getString(
				R.string.drivers_journal_report_editing_warning_text,
				monthsAsStrings()[viewModel.selectedMonthIndex],
				vehicles[viewModel.selectedVehicleIndex].toDisplayString()
				),
			getString(R.string.drivers_journal_report_editing_warning_button),
			{
				viewModel.setIsEdit(true)
				true
			}
		).show(parentFragmentManager, "drivers_journal_edit_report")
	}


	/**
	 * Raises errors on every checked field. Nothing happens while the view state is null, and the
	 * rental fields are checked only when the rental segment is visible; the rental starting
	 * mileage has no check of its own and serves only as the lower limit for the rental ending
	 * mileage.
	 */
	fun validateAllFields(){
		viewModel.viewState.value?.apply {
			validatePrimaryStartingMileage(primaryStartingMileage, binding.nordicMileageReportStartingMileage, true)
			validatePrimaryEndingMileage(primaryEndingMileage, binding.nordicMileageReportEndingMileage, true)
			validatePrimaryBusinessMileage(primaryBusinessMileage, binding.nordicMileageReportBusinessMileage, true)
			if(rentalVisible){
				validateRentalEndingMileage(rentalEndingMileage, binding.nordicMileageReportRentalEndingMileage)
				validateRentalBusinessMileage(rentalBusinessMileage, binding.nordicMileageReportRentalBusinessMileage, true)
			}
		}
	}

	/**
	 * Returns true for an empty or whitespace-only string after clearing the error, and callers
	 * then return at once, so a blank field never shows an error and its view-model error flag
	 * keeps its last value.
	 */
	fun checkMileageNotBlank(mileage:String, view:TextInputLayout):Boolean{
		return if(mileage.isBlank()){
			view.error = null
			true
		}else{
			false
		}
	}


	/**
	 * The start must equal the previous ending mileage exactly. With a previous end of 12000,
	 * 11950 is too low, 12050 too high, and 12000 passes. A null previous end makes m compare with
	 * itself, so it always passes. Non-numeric text becomes Int.MAX_VALUE, which is too high
	 * whenever a previous end exists.
	 */
	fun validatePrimaryStartingMileage(mileage:String, view:TextInputLayout, errorOnTrigger:Boolean){
		if(checkMileageNotBlank(mileage, view)) return
		val m = mileage.toIntOrNull() ?: Int.MAX_VALUE
		if(m < (viewModel.prevEndMileage ?: m) && errorOnTrigger){

			view.error = getString(R.string.drivers_journal_error_start_too_low)
			viewModel.setPStartError(true)
		}else if(m > (viewModel.prevEndMileage ?: m) && errorOnTrigger){
			view.error = getString(R.string.drivers_journal_error_start_too_high)
			viewModel.setPStartError(true)
		}else{
			view.error = null
			viewModel.setPStartError(false)
		}
	}

	fun validatePrimaryEndingMileage(mileage:String, view:TextInputLayout, errorOnTrigger: Boolean){
		if(checkMileageNotBlank(mileage, view)) return
		val m = mileage.toIntOrNull() ?: Int.MAX_VALUE
		// The start is read from the view state, not from the field. With a start of 12000, an end
		// of 11900 is too low. Non-numeric text becomes Int.MAX_VALUE, so it is never too low.
		// With errorOnTrigger false, a too-low value leaves the error and flag unchanged.
		if(m < (viewModel.viewState.value?.primaryStartingMileage.toIntOr0())){
			if(errorOnTrigger){
				view.error = getString(R.string.drivers_journal_error_end_too_low)
				viewModel.setPEndError(true)
			}
		}else{
			view.error = null
			viewModel.setPEndError(false)

		}
	}

	fun validatePrimaryBusinessMileage(mileage:String, view:TextInputLayout, errorOnTrigger: Boolean){
		if(checkMileageNotBlank(mileage, view)) return
		// Compared against viewModel.totalPrivateMileage: with a total of 300, a business value of
		// 350 is too high and 300 passes. Non-numeric text becomes Int.MAX_VALUE and so always
		// fails.
		if((mileage.toIntOrNull() ?: Int.MAX_VALUE) > viewModel.totalPrivateMileage){
			if(errorOnTrigger){
				view.error = getString(R.string.drivers_journal_error_biz_too_high)
				viewModel.setPBizError(true)
			}
		}else{
			view.error = null
			viewModel.setPBizError(false)
		}
	}

	/**
	 * Takes no errorOnTrigger flag, so a too-low value always shows an error. A missing or
	 * non-numeric rental start counts as 0, so any numeric end passes then.
	 */
	fun validateRentalEndingMileage(mileage:String, view:TextInputLayout){
		if(checkMileageNotBlank(mileage, view)) return
		val m = mileage.toIntOrNull() ?: Int.MAX_VALUE
		if(m < (viewModel.viewState.value?.rentalStartingMileage?.toIntOrNull() ?: 0)){
				view.error = getString(R.string.drivers_journal_error_end_too_low)
				viewModel.setREndError(true)
		}else{
			view.error = null
			viewModel.setREndError(false)
		}
	}

	fun validateRentalBusinessMileage(mileage:String, view:TextInputLayout, errorOnTrigger: Boolean){
		if(checkMileageNotBlank(mileage, view)) return
		// Same rule as the primary business check, bounded by viewModel.totalRentalMileage; with a
		// total of 150, 151 is too high.
		if((mileage.toIntOrNull() ?: Int.MAX_VALUE) > viewModel.totalRentalMileage){
			if(errorOnTrigger){
				view.error = getString(R.string.drivers_journal_error_biz_too_high)
				viewModel.setRBizError(true)
			}
		}else{
			view.error = null
			viewModel.setRBizError(false)
		}
	}
}
