/*
 * Builds a developer settings screen that toggles test flags, clears cached feature data and opens
 * test pages. onViewCreated wires every view once through init, and each control calls a handler
 * here that writes to SettingsUtils, SharedPreferences, DataStore files or injected repositories.
 * Three rows are Compose content set into ComposeView slots of the XML layout, while the rest are
 * classic click and check listeners. Navigation replaces this fragment inside the settings
 * container and adds it to the back stack, so returning recreates the view and runs the wiring
 * again.
 */
package com.sydadex.alphaguide.settings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.datastore.dataStoreFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.BaseSettingsInteractor
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.ColorRepository
import com.sydadex.alphaguide.databinding.SettingsDebugMenuBinding
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.forms.FormsFragment
import com.sydadex.alphaguide.legaldocuments.LegalDocumentStorage
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.showAlphabetSnackbar
import com.sydadex.alphaguide.utils.uiLaunch
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.android.ext.android.inject

@SuppressLint("NonConstantResourceId", "SetTextI18n", "UseSwitchCompatOrMaterialCode", "HardwareIds")
class DebugMenuFragment : Fragment(R.layout.settings_debug_menu) {

    /**
     * Resolved against the current view, so it is only usable between view creation and view
     * destruction, which covers init and every listener it installs.
     */
    val binding: SettingsDebugMenuBinding by viewBinding(SettingsDebugMenuBinding::bind)

    /**
     * Koin resolves each of these lazily on first access, not when the fragment is constructed.
     */
    val featureFlagRepository: FeatureFlagContract by inject()
    val carDeliveryRepository: CarDeliveryRepository by inject()
    val colorRepository: ColorRepository by inject()

    /**
     * Read only by onDeviceInfoClicked, and nothing in this class assigns it.
     */
    var builderSingle: AlertDialog.Builder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseSettingsInteractor).setToolBarTitleSettings(getString(R.string.debugmenu_title))
    }

    private fun init() {
        initButtons()
        initCheckboxes()
    }

    /**
     * Each switch gets its stored value before its listener is attached, so the initial assignment
     * fires no callback; reversing the order would make opening the menu run the fake-user
     * handler, which logs the user out.
     */
    fun initCheckboxes() {
        binding.imInMunich.isChecked = SettingsUtils.getImInMunich(requireActivity())
        binding.imAFakeUser.isChecked = SettingsUtils.getImAFakeUser(requireActivity())

        binding.imInMunich.setOnCheckedChangeListener { _, isChecked -> onImInSanFranciscoChecked(isChecked) }
        binding.imAFakeUser.setOnCheckedChangeListener { _, isChecked -> onImAFakeUserChecked(isChecked) }
    }

    fun initButtons() {
        // The device info row stays visible but cannot be pressed.
        binding.debugMenuDeviceInfo.isEnabled = false

        binding.debugMenuComposeViewDarkTheme.setContent {
            AlphabetTheme {
                // Starts as true and is corrected by the effect below, so with a stored false the
                // switch shows on for the first frame, then turns off.
                val checked = remember { mutableStateOf(true) }
                // The Unit key runs this once per time the content enters composition, not on
                // recomposition.
                LaunchedEffect(Unit) {
                    // Initialize checked state with the repository's current value
                    checked.value = colorRepository.experimentalDarkMode
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Experimental use Dark Theme",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        style = AlphaTheme.typography.body
                    )

                    Switch(
                        checked = checked.value,
                        onCheckedChange = { value ->
                            colorRepository.experimentalDarkMode = value
                            checked.value = value
                        })
                }
            }
        }

        binding.debugMenuComposeViewLineBreak.setContent {
            AlphabetTheme {
                ButtonMediumPrimary(
                    title = "open Line Break testing page",
                    onClick = {
                        parentFragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .replace(
                                SettingsActivity.FRAGMENT_CONTAINER,
                                LineBreakFragment()
                            )
                            .addToBackStack(null)
                            .commit()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            }
        }

        binding.clearUpcomingContract.setContent {
            AlphabetTheme {
                ButtonMediumPrimary(
                    title = "Clear upcoming contract",
                    onClick = {
                        uiLaunch {
                            // The snackbar below appears only after this call returns, attached to
                            // the activity's root content view.
                            carDeliveryRepository.clearAllStoredData()
                            requireActivity().showAlphabetSnackbar(
                                container = requireActivity().findViewById(android.R.id.content),
                                content = {
                                    Text(
                                        text = "Cleared all car delivery data",
                                        modifier = Modifier.padding(16.dp),
                                        style = AlphaTheme.typography.body,
                                    )
                                }
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            }
        }

        binding.clearCachedCarDeliveryStatus.setContent {
            AlphabetTheme {
                ButtonMediumPrimary(
                    title = "Clear cached car delivery status",
                    onClick = {
                        uiLaunch {
                            // Same clearing call and message as the upcoming-contract button
                            // above.
                            carDeliveryRepository.clearAllStoredData()
                            requireActivity().showAlphabetSnackbar(
                                container = requireActivity().findViewById(android.R.id.content),
                                content = {
                                    Text(
                                        text = "Cleared all car delivery data",
                                        modifier = Modifier.padding(16.dp),
                                        style = AlphaTheme.typography.body,
                                    )
                                }
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            }
        }

        binding.restoreTermsAndConditions.setOnClickListener { onRestoreTermsAndConditionsButtonClicked() }
        binding.restoreLicenseCheck.setOnClickListener { onRestoreLicenseCheckButtonClicked() }
        binding.debugMenuTestForms.setOnClickListener { onTestFormsClicked() }
        binding.debugMenuDeviceInfo.setOnClickListener { onDeviceInfoClicked() }
        binding.debugMenuClearReturnCarData.setOnClickListener { onClearReturnCarDataClicked() }
        binding.debugMenuClearSmartPayData.setOnClickListener { onClearSmartPayDataClicked() }
        binding.debugMenuClearRoadsideRequest.setOnClickListener { onClearRoadsideRequestClicked() }
        binding.debugMenuClearMyAppointmentData.setOnClickListener { onClearMyAppointmentData() }
    }

    fun onClearMyAppointmentData() {
        // Deletes the file behind the named DataStore directly; a missing file just makes delete
        // return false, which is ignored, and no message is shown.
        requireContext().dataStoreFile("my_booking_data_store").delete()
    }

    fun onImInSanFranciscoChecked(checked: Boolean) {
        // Writes the San Francisco setting, while the switch state shown comes from the Munich
        // getter in initCheckboxes.
        SettingsUtils.setImInSanFrancisco(requireActivity(), checked)
    }

    fun onImAFakeUserChecked(checked: Boolean) {
        // Do nothing if new value is not different
        if (checked == SettingsUtils.getImAFakeUser(requireActivity())) {
            return
        }

        // Store new setting
        SettingsUtils.setImAFakeUser(requireActivity(), checked)

        // Reset current logged in state
        SettingsUtils.logOut(requireActivity())

        // Login a fake user for checked and log out a normal user for unchecked
        SettingsUtils.storePersistentData(requireActivity(), "loggedIn", checked)

        // Both keys take the switch value after logOut, so turning it on leaves loggedIn and
        // contractSectionNew true and turning it off leaves them false, whatever logOut wrote
        // before.
        SettingsUtils.storePersistentData(requireActivity(), "contractSectionNew", checked)
    }

    fun onRestoreTermsAndConditionsButtonClicked() {
        // A new storage wrapper is built per click from the current context; clearing it lets the
        // legal documents flow count as not yet handled.
        val storage = LegalDocumentStorage(requireContext())
        storage.clearStoredLegalDocuments()
        Toast.makeText(requireActivity().applicationContext, "Terms & Conditions info restored", Toast.LENGTH_SHORT).show()
    }

    fun onRestoreLicenseCheckButtonClicked() {
        // Removes only the expiry key, leaving other persistent data untouched.
        SettingsUtils.clearPersistentData(requireActivity(), "licenseCheckExpiry")
        Toast.makeText(requireActivity().applicationContext, "License Check expiry date restored", Toast.LENGTH_SHORT).show()
    }

    fun onRestoreIntroFlowButtonClicked() {
    }

    fun onTestFormsClicked() {
        parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(SettingsActivity.FRAGMENT_CONTAINER, FormsFragment.FormsFragmentBuilder.builder(null, R.string.expenseandrefunds_title, R.string.expenseandrefunds_expense_sent_description).build())
            .addToBackStack(null)
            .commit()
    }

    fun onDeviceInfoClicked() {
        // Shows a dialog only when a builder is present and otherwise does nothing.
        if (builderSingle != null) {
            builderSingle!!.show()
        }
    }

    fun onClearReturnCarDataClicked() {
        // clear then apply commits to memory at once and writes the file in the background, so the
        // toast can appear before the disk write ends.
        requireContext().getSharedPreferences("endOfTerm", Context.MODE_PRIVATE).edit().clear().apply()
        Toast.makeText(requireContext(), "End of term data is reset", Toast.LENGTH_SHORT).show()
    }

    fun onClearSmartPayDataClicked() {
        requireContext().getSharedPreferences("SmartPay", Context.MODE_PRIVATE).edit().clear().apply()
        Toast.makeText(requireContext(), "Smart pay data is reset", Toast.LENGTH_SHORT).show()
    }

    fun onClearRoadsideRequestClicked() {
        // Nothing is removed here; the roadsideAssistance preferences only get a clearData entry
        // set to true.
        requireContext().getSharedPreferences("roadsideAssistance", Context.MODE_PRIVATE).edit().putBoolean("clearData", true).apply()
        Toast.makeText(requireContext(), "Roadside Assistance request is canceled", Toast.LENGTH_SHORT).show()
    }
}
