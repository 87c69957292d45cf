/*
 * Shows the user's cars in a Compose list fed by the repository's car flow, and uses a delete
 * button in the host's toolbar to switch the list into an edit mode where cars can be checked.
 * Checking a car goes through CarItem's callback into the repository and then refreshes the delete
 * button's state. Pressing the button again leaves edit mode, which deletes the checked cars,
 * unchecks the rest and re-evaluates whether the empty layout should show. The host must implement
 * SettingsInteractor, and the delete button is re-added on each resume because pause removes it.
 */
package com.sydadex.alphaguide.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.databinding.MyCarsFragmentBinding
import com.sydadex.alphaguide.utils.viewBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.car.Car
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_medium_grey

/**
 * Fragment for listing person's cars, handling changes on them and showing appropriate view
 * according to the outcome
 */
class MyCarsFragment : Fragment(R.layout.my_cars_fragment) {

    val binding by viewBinding(MyCarsFragmentBinding::bind)

    /**
     * Injected in onAttach, so it must not be touched before attachment.
     */
    @Inject
    lateinit var carsRepository: CarContract
    /**
     * Set by casting the host context; the cast throws ClassCastException if the host does not
     * implement SettingsInteractor.
     */
    var interactor: SettingsInteractor? = null
    /**
     * Compose state rather than a plain Boolean, so flipping it recomposes every CarItem with the
     * new editable flag.
     */
    var editMode = mutableStateOf(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before anything reads carsRepository.
        AndroidSupportInjection.inject(this)
        interactor = context as SettingsInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.myCarsComposeviewCarList.setContent {
            AlphabetTheme {
                // Starts from an empty list, so the first frame draws no rows until the flow
                // emits.
                val carsState by carsRepository.getCarsFlow().collectAsState(initial = emptyList())
                LazyColumn(modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(), contentPadding = PaddingValues(bottom = 80.dp)) {
                    items(items = carsState) { car ->
                        CarItem(car = car, editable = editMode.value) { checked, licenceNumber ->
                            carsRepository.setCarChecked(licenceNumber, checked)
                            // Runs after the repository update, so the button state reflects the
                            // change just made.
                            toggleIfAnyChecked()
                        }
                        Divider(
                            color = alpha_light_grey,
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears any checks left over from an edit session abandoned without deleting.
        carsRepository.uncheckAllCars()
    }

    override fun onResume() {
        super.onResume()
        interactor?.setToolBarTitleSettings(getString(R.string.settings_account_mycars_title))
        // Restores the delete button and the empty layout, since onPause removed the button.
        showAppropriateView()
    }

    override fun onPause() {
        super.onPause()
        interactor?.removeDeleteButton()
    }

    /**
     * Responsible for showing correct view w/ or w/o cars
     */
    fun showAppropriateView() {
        // In edit mode the delete button is added back and its state refreshed; the empty layout
        // is left as it was.
        if (editMode.value) {
            interactor?.addDeleteButton { deleteButtonListener() }
            toggleIfAnyChecked()
        }
        else {
            // Reads a one-off snapshot from getMyCars(), not the flow the list observes.
            if (carsRepository.getMyCars().isEmpty()) {
                interactor?.removeDeleteButton()
                binding.myCarsFragmentLayoutEmpty.visibility = View.VISIBLE
            } else {
                interactor?.addDeleteButton { deleteButtonListener() }
                binding.myCarsFragmentLayoutEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * Start/End deleteMode
     */
    fun deleteButtonListener() {
        // From normal mode this only enters edit mode; from edit mode it deletes the checked cars.
        // Either way the view is then re-evaluated, so deleting the last car shows the empty
        // layout.
        if (editMode.value) leaveEditMode()
        else editMode.value = true
        showAppropriateView()
    }

    /**
     * Leave edit mode & delete selected cars
     */
    fun leaveEditMode() {
        editMode.value = false
        // Must run before uncheckAllCars, or no car would still be checked to delete.
        carsRepository.deleteCheckedCars()
        interactor?.setDeleteButtonState(false)
        carsRepository.uncheckAllCars()
    }

    /**
     * Update the delete button state depending on whether any car is checked
     */
    fun toggleIfAnyChecked() {
        // Passes isNothingChecked(), so the argument is true when no car is checked and false once
        // one is.
        interactor?.setDeleteButtonState(carsRepository.isNothingChecked())
    }

}

/**
 * Draws one car row and, in edit mode, lets cars not from a contract be toggled through either the
 * row click or the checkbox, both reporting the new value and licence number to the callback.
 */
@Composable
fun CarItem(
    car: Car,
    editable: Boolean,
    onCheckedChange: (Boolean, String) -> Unit
) {
    // Remembered without a key, so the local value would keep its first state even if the
    // repository changed the car.
    val state = remember { mutableStateOf(car.isChecked) }
    // Resyncs the local state whenever the car's checked flag changes, for example after
    // uncheckAllCars.
    LaunchedEffect(car.isChecked) {
        state.value = car.isChecked
    }

    Row(
        verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier
            .clickable {
                // Contract cars ignore clicks and get no checkbox, so they can never be checked
                // here.
                if (editable && !car.isFromContract) {
                    state.value = !state.value
                    // A missing licence number is reported as an empty string.
                    onCheckedChange(state.value, car.licenseNumber ?: "")
                }
            }
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_mobility_car),
            contentDescription = null,
            tint = alpha_medium_grey,
            modifier = Modifier.size(40.dp)
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = car.make ?: "",
                color = Color(0xFF9B9B9B),
                style = AlphaTheme.typography.body
            )
            Text(
                text = car.licenseNumber ?: "",
                color = Color(0xFF9B9B9B),
                style = AlphaTheme.typography.body
            )
        }
        if (!car.isFromContract) {
            if (editable) {
                Checkbox(
                    checked = state.value,
                    onCheckedChange = {
                        state.value = it
                        onCheckedChange(state.value, car.licenseNumber ?: "")
                    },
                    enabled = true,
                    colors = CheckboxDefaults.colors(checkedColor = alpha_blue),
                    modifier = Modifier.size(40.dp)
                )
            }
        }
    }
}
