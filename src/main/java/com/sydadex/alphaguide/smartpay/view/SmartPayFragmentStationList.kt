/*
 * Shows the stations passed in the navigation arguments as a list, lets the user pick one and
 * sends the pick back to the smart pay screen. onViewCreated wires the info text, fills the
 * RecyclerView, draws a disabled Confirm button and adds the top bar. Each tap in the adapter goes
 * to setStation, which updates the shared selectedStation and redraws the button's enabled state.
 * The Confirm click reads selectedStation only when tapped, so it sends the latest accepted pick.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.SmartPayFragmentStationListBinding
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.viewBinding

class SmartPayFragmentStationList : Fragment(R.layout.smart_pay_fragment_station_list) {
    val binding by viewBinding(SmartPayFragmentStationListBinding::bind)
    val args: SmartPayFragmentStationListArgs by navArgs()
    /**
     * The last picked station whose hasSmartPayEnabled is true. It stays null until such a pick
     * and is passed unchanged as the argument of the confirm navigation.
     */
    private var selectedStation: SmartPayStationItemData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
        renderStationListView()
        // The button starts disabled because nothing is chosen yet. setStation redraws it after
        // every pick.
        setUpActionButton(isEnabled = false)
        setUpTopBar()
    }

    fun setUpTopBar() {
        binding.smartPayStationListComposeViewTopBar.setContent {
            AlphabetTheme {
                // The back icon pops entries above smartPayFragment but keeps that fragment, since
                // inclusive is false. No station is passed back this way.
                AlphaTopAppBar(
                    title = "",
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    ),
                    navigationIcon = {
                        IconButton(
                            onClick = { findNavController().popBackStack(R.id.smartPayFragment, false) },
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_left),
                                contentDescription = stringResource(
                                    id = R.string
                                        .smart_pay_content_desc_back,
                                ),
                                tint = AlphaTheme.colors.primary,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    },
                )
            }
        }
    }

    /**
     * Each call runs setContent again, which replaces the earlier composition, so the button is
     * rebuilt with the new enabled flag. The onClick lambda reads selectedStation when it is
     * tapped, not when it is built.
     */
    fun setUpActionButton(
        isEnabled: Boolean,
    ) {
        binding.smartPayStationListComposeViewConfirmButton.apply {
            setContent {
                AlphabetTheme {
                    ButtonMediumPrimary(
                        title = stringResource(id = R.string.generic_confirm),
                        onClick = {
                            findNavController().navigate(
                                SmartPayFragmentStationListDirections.navigateToSmartPayFragmentFromList(
                                    selectedStation,
                                ),
                            )
                        },
                        modifier = Modifier
                            .navigationBarsPadding()
                            .padding(
                                start = 32.dp,
                                top = 16.dp,
                                end = 32.dp,
                                bottom = 32.dp,
                            ),
                        enabled = isEnabled,
                    )
                }
            }
        }
    }

    private fun setOnClickListeners() {
        // Tapping the nearby-station text opens the info pop-up built from
        // SmartPayPopupDialogData.
        binding.smartPayNearByStationText.setOnClickListener {
            renderInfoPopUpDialog(
                SmartPayPopupDialogData.createNearByStationDialog(),
            )
        }
    }

    fun renderStationListView() {
        // The adapter gets the list from the arguments and sends each tapped item to setStation.
        val stationList = args.stationList
        binding.smartPayStationRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SmartPayStationAdapter(stationList) { item -> setStation(item) }
        }
    }

    fun setStation(
        smartPayStationData: SmartPayStationItemData,
    ) {
        // Only enabled stations replace the selection, but the button always follows the latest
        // tap. For example, if the user picks enabled A and then disabled B, selectedStation stays
        // A and the button is disabled. A can only be confirmed again after an enabled station is
        // tapped.
        if (smartPayStationData.hasSmartPayEnabled) {
            selectedStation = smartPayStationData
        }

        setUpActionButton(isEnabled = smartPayStationData.hasSmartPayEnabled)
    }
}
