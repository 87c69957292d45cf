/*
 * Drives the driver's journal home screen: three buttons navigate to mileage reporting,
 * congestion-tax reporting and past reports, and two alerts are shown or hidden from state on the
 * activity-scoped view model. The host activity must implement FragmentInteractor, which is cast
 * in onAttach and asked on every resume for a light status bar. A Compose top bar gives back
 * navigation and a settings action that opens SelectHandlerSheet, whose result is written back to
 * the view model.
 */
package com.sydadex.alphaguide.driversjournal

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.DriversJournalMainBinding
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DriversJournalFragment : Fragment(R.layout.drivers_journal_main) {
    val binding: DriversJournalMainBinding by viewBinding(DriversJournalMainBinding::bind)
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and see
     * the handler chosen here.
     */
    private val djViewModel: DriversJournalViewModel by activityViewModel()

    lateinit var fi: FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement FragmentInteractor throws ClassCastException
        // here.
        fi = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        fi.toggleLightStatusBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClicks()

        // Tied to the view lifecycle so updates stop when the view is destroyed; a null state
        // throws NullPointerException.
        djViewModel.viewState.observe(viewLifecycleOwner) { render(it!!) }

        // The sheet gets the current mileageCorrectionByDriver and its callback stores the new
        // choice on the shared view model.
        binding.driversJournalComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .systemBarsPadding()
                        .fillMaxWidth(),
                    navigationAction = { findNavController().navigateUp() },
                    actions = {
                        CommonToolbarActionItem(
                            icon = R.drawable.ic_ico_settings,
                            action = {
                                SelectHandlerSheet(
                                    initialHandler = djViewModel.mileageCorrectionByDriver,
                                    action = { djViewModel.mileageCorrectionByDriver = it }
                                )
                                    .show(parentFragmentManager, "drivers_journal_handler")
                            }
                        )
                    })
            }
        }
    }

    /**
     * Only a flag of true shows its alert; false or null hides it.
     */
    fun render(viewState: DriversJournalViewModel.ViewState) = with(binding) {
        mileageAlert.setVisibility(viewState.mileageReportAlert)
        congestionAlert.setVisibility(viewState.congestionReportAlert)
    }

    private fun setupClicks() = with(binding) {
        gotoReportMileage.setOnClickListener {
            findNavController().navigate(DriversJournalFragmentDirections.actionNordicHomeToMileage())
        }
        gotoReportCongestion.setOnClickListener {
            findNavController().navigate(DriversJournalFragmentDirections.actionNordicHomeToCongestionTax())
        }
        gotoPastReports.setOnClickListener {
            findNavController().navigate(DriversJournalFragmentDirections.actionNordicHomeToHistory())
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden alert takes no layout space; for example, null gives
     * GONE.
     */
    fun View.setVisibility(isVisible: Boolean?) {
        visibility = if (isVisible == true) View.VISIBLE else View.GONE
    }
}
