/*
 * Lets the user check rides in an expandable list, then export them through a share chooser or
 * delete them. Taps in the list change the adapter's checked state, and that state decides whether
 * the export button, the action-bar delete button and the select-all checkbox are on. Export hands
 * the checked items to the interactor, shows a spinner and starts the exporter, whose listener
 * either opens a chooser or shows an error. The binding, adapter and exporter are set in
 * onCreateView and read with !!, so most members expect a live view until onDestroyView.
 */
package com.sydadex.alphaguide.rideregistration

import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentExportBinding
import com.sydadex.alphaguide.redesign.features.domain.usecase.RidesExporter
import com.sydadex.alphaguide.utils.ConfirmDialogue
import com.sydadex.alphaguide.utils.MiscUtils
import com.google.gson.JsonObject

@StabilityInferred(parameters = 0)
class ExportRidesFragment : RRFragmentNavigation() {
    private var binding: RideRegistrationFragmentExportBinding? = null
    private var adapter: RRAdapter? = null
    private var exporter: RidesExporter? = null
    private var confirmDialog: AlertDialog? = null

    /**
     * The exporter calls back here: the network call and notifications go to the interactor, and
     * both success and failure hide the spinner.
     */
    private val exporterListener = object : RidesExporter.Listener {
        override suspend fun exportRides(body: JsonObject) =
            rideRegistrationInteractor.exportRides(body)

        override fun showNotification(text: String) {
            rideRegistrationInteractor.showNotification(text)
        }

        override fun success(sharingIntent: Intent) {
            binding!!.rideRegistrationExportLoadingSpinner.hide()
            // Request code 22 is matched in onActivityResult, which leaves this screen when the
            // chooser returns, whatever its result code.
            startActivityForResult(
                Intent.createChooser(
                    sharingIntent,
                    "Export rides"
                ), 22
            )
        }

        override fun failure(throwable: Throwable?) {
            exportRidesFailure(throwable)
        }

        override fun goBack() {
            rideRegistrationInteractor.goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RideRegistrationFragmentExportBinding.inflate(inflater, container, false)

        binding!!.rideRegistrationListview.setGroupIndicator(null)
        binding!!.rideRegistrationListview.setSelector(android.R.color.transparent)
        // Export starts hidden and disabled; onViewCreated then matches it to whatever the adapter
        // already has checked.
        setExportButton(false)

        adapter = RRAdapter(activity, viewModel, true)
        binding!!.rideRegistrationListview.setAdapter(adapter)

        // After each toggle both buttons are recomputed from the whole list, so unchecking the
        // last child hides them again.
        binding!!.rideRegistrationListview.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            adapter!!.childChecked(groupPosition, childPosition)
            val isAnyChecked = adapter!!.isAnyChecked()
            setExportButton(isAnyChecked)
            setDeleteButton(isAnyChecked)

            true
        }

        // Returning true consumes the click, so tapping a group header toggles its check state
        // instead of expanding or collapsing the group.
        binding!!.rideRegistrationListview.setOnGroupClickListener { parent, v, groupPosition, id ->
            adapter!!.groupChecked(groupPosition)
            val isAnyChecked = adapter!!.isAnyChecked()
            setExportButton(isAnyChecked)
            setDeleteButton(isAnyChecked)

            true
        }

        // Every notifyDataSetChanged, including those from select-all and delete, re-syncs the
        // select-all checkbox with whether all items are checked.
        adapter!!.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                updateSelectAllCheckbox()
            }
        })

        binding!!.rideRegistrationFragmentExportButton.setOnClickListener { onFabButtonClicked() }
        MiscUtils.hideKeyboardFromFragment(activity, binding!!.root)

        exporter = RidesExporter(requireContext())

        return binding!!.root
    }

    private fun onFabButtonClicked() {
        // The exporter reads the items back from exportItems, so bundleExportItems must run before
        // downloadRides.
        val items = adapter!!.checkedItems
        rideRegistrationInteractor.bundleExportItems(items)

        binding!!.rideRegistrationExportLoadingSpinner.show()
        exporter!!.downloadRides(rideRegistrationInteractor.exportItems, exporterListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (22 == requestCode) {
            rideRegistrationInteractor.goBack()
        }
    }


    private fun exportRidesFailure(throwable: Throwable?) {
        binding!!.rideRegistrationExportLoadingSpinner.hide()

        val text = rideRegistrationInteractor.getErrorMessage(
            throwable,
            R.string.rideregistration_export_failure_alert_message
        )
        rideRegistrationInteractor.showNotification(text)
    }

    override fun onResume() {
        super.onResume()

        // The action bar is set up again on resume, and the export button's enabled flag is the
        // record of whether anything is checked, so it decides whether delete returns.
        if (binding!!.rideRegistrationFragmentExportButton.isEnabled) {
            showDeleteButton()
        }

        setupActionBarCheckBox()
        rideRegistrationInteractor.setActionbarTitle(getString(R.string.generic_export))
    }

    private fun setupActionBarCheckBox() {
        rideRegistrationInteractor.enableSelectAllCheckbox { onSelectAllCheckBoxClicked() }
    }

    private fun onSelectAllCheckBoxClicked() {
        // The checkbox state after the click either checks or clears every row, and both buttons
        // follow it.
        val isSelected = rideRegistrationInteractor.isSelectAllCheckboxChecked
        adapter!!.selectAll(isSelected)
        setExportButton(isSelected)
        setDeleteButton(isSelected)
        adapter!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setExportButton(adapter!!.isAnyChecked())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissing the delete dialog here keeps it from showing after its view is gone.
        if (null != confirmDialog) {
            confirmDialog!!.dismiss()
            confirmDialog = null
        }

        // The exporter is stopped before the binding is cleared, because its success and failure
        // callbacks use the binding.
        exporter!!.onDestroy()
        binding!!.rideRegistrationExportLoadingSpinner.hide()
        binding = null
    }

    private fun setExportButton(isVisible: Boolean) {
        // Enabled and visible always change together, which is why onResume can read isEnabled as
        // visibility.
        binding!!.rideRegistrationFragmentExportButton.isEnabled = isVisible
        if (isVisible) {
            binding!!.rideRegistrationFragmentExportButton.show()
        } else {
            binding!!.rideRegistrationFragmentExportButton.hide()
        }
    }

    private fun setDeleteButton(isVisible: Boolean) {
        if (isVisible) {
            showDeleteButton()
        } else {
            hideDeleteButton()
        }
    }

    //show delete button on action bar, if any items checked
    private fun showDeleteButton() {
        rideRegistrationInteractor.enableDeleteButton { showDeleteConfirmDialog() }
    }

    private fun showDeleteConfirmDialog() {
        val checkedListItems = adapter!!.checkedItems

        val titleResId: Int
        // One checked item gives the singular message; two or more, for example three, give
        // rideregistration_delete_multiple_message.
        titleResId =
            if (checkedListItems.size > 1) R.string.rideregistration_delete_multiple_message else R.string.rideregistration_delete_message
        // Kept so onDestroyView can dismiss it.
        confirmDialog =
            ConfirmDialogue.confirm(activity, R.string.generic_delete, titleResId) { deleteRides() }
    }

    private fun deleteRides() {
        // Checked items are read again at confirm time, not taken from when the dialog opened.
        val checkedListItems = adapter!!.checkedItems

        for (child in checkedListItems) {
            viewModel.removeRide(child)
        }

        // The list is reloaded after the removals, then buttons and select-all are recomputed
        // because the checked rides are gone.
        adapter!!.refreshListData()
        adapter!!.notifyDataSetChanged()
        val isAnyRidesChecked = adapter!!.isAnyChecked()
        setExportButton(isAnyRidesChecked)
        setDeleteButton(isAnyRidesChecked)
        updateSelectAllCheckbox()

        // Once the last group is removed the screen has nothing left, so it pops itself off the
        // back stack.
        if (adapter!!.groupCount == 0 && null != fragmentManager) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun hideDeleteButton() {
        rideRegistrationInteractor.disableDeleteButton()
    }

    private fun updateSelectAllCheckbox() {
        rideRegistrationInteractor.setSelectAllCheckboxChecked(adapter!!.areAllItemsChecked())
    }

    companion object
}
