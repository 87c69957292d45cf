/*
 * Shows the outcome screen after a fuel payment, using a transaction status passed in the fragment
 * arguments. When no status is present it tracks a failure event and shows an error text.
 * Otherwise it tracks a success event and asks the view model to build overview rows. Those rows
 * come back through LiveData, and each emission swaps a new adapter into the recycler. The close
 * button and the payment-method row both navigate away.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.databinding.SmartPayOverviewBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionStatusEntity
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class SmartPayFragmentOverview : Fragment(R.layout.smart_pay_overview) {
    private val viewModel: SmartPayViewModel by viewModel()
    val binding: SmartPayOverviewBinding by viewBinding(SmartPayOverviewBinding::bind)
    private var fuelTransactionStatusEntity: FuelTransactionStatusEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no parcelable under this key, the status stays null and the error
        // view is shown later.
        fuelTransactionStatusEntity = arguments?.let {
            // API 33+ uses the typed lookup. Older versions use the deprecated untyped call with a
            // safe cast, so a parcelable of another type yields null rather than throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("state.statusEntity", FuelTransactionStatusEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("state.statusEntity") as? FuelTransactionStatusEntity
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // The observer is attached before createSuccessView requests the rows, so the data the
        // view model publishes reaches renderViewState.
        setUpObservers()
        setUpOnClickListeners()
        if (fuelTransactionStatusEntity == null) {
            createErrorView()
        } else {
            // The property is a mutable var and cannot be smart-cast after the null check, so let
            // re-reads it once as a non-null value.
            fuelTransactionStatusEntity?.let { createSuccessView(it) }
        }
        setUpActionButton()
    }

    private fun setUpActionButton() {
        // The close button is a Compose view. Its onClick lambda navigates through the generated
        // exit direction.
        binding.smartPayOverviewCloseButton.setContent {
            AlphabetTheme {
                ButtonMediumPrimary(
                    getString(R.string.generic_button_close),
                    {
                        findNavController().navigate(SmartPayFragmentOverviewDirections.exit())
                    },
                    modifier = Modifier
                        .background(color = alpha_white)
                        .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp)
                )
            }
        }
    }

    fun initRecyclerView() {
        // Starts with no rows, so the recycler is empty until the view model emits.
        binding.smartPayOverviewRecycler.adapter =
            SmartPayListAdapter(emptyList(), ::onItemClicked)
    }

    fun createErrorView() {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartFueling.finishedFuelingUnsuccessfully)
        // The error text view only becomes visible on this path. The success path never changes
        // its visibility.
        binding.smartPayOverviewError.visibility = View.VISIBLE
        binding.smartPayOverviewTitle.header.text =
            getString(R.string.smartpay_successoverview_error_header_title)
        binding.smartPayOverviewError.text =
            getString(R.string.smartpay_successoverview_error)

    }

    fun createSuccessView(transactionStatus: FuelTransactionStatusEntity) {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartFueling.finishedFuelingSuccesfully)
        binding.smartPayOverviewTitle.header.text =
            getString(R.string.smartpay_successoverview_header_title)
        // The label is always this single string resource, whatever the transaction holds, and the
        // view model receives it together with the status.
        val paymentMethod =
            getString(R.string.smartpay_successoverview_paymentmethod_shellcard)
        viewModel.createOverViewData(
            transactionStatus,
            paymentMethod
        )
    }

    private fun setUpOnClickListeners() {
        binding.smartPayOverviewCloseButton.setOnClickListener {
            findNavController().navigate(SmartPayFragmentOverviewDirections.exit())
        }
    }

    private fun setUpObservers() {
        // Observing with viewLifecycleOwner ties delivery to the view, so updates stop once the
        // view is destroyed.
        viewModel.overViewAdapterData.observe(viewLifecycleOwner) {
            renderViewState(it)
        }
    }

    fun renderViewState(overViewList: ArrayList<SmartPayOverViewListData>) {
        // Each emission installs a fresh layout manager and adapter instead of updating the
        // existing adapter.
        binding.smartPayOverviewRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.smartPayOverviewRecycler.adapter =
            SmartPayListAdapter(overViewList, ::onItemClicked)
    }

    fun onItemClicked(itemData: SmartPayOverViewListData) {
        // Only the PAYMENT_METHOD row reacts to a click. Every other id is ignored.
        when (itemData.id) {
            SmartPayOverViewListData.Companion.SmartPayListId.PAYMENT_METHOD -> {
                findNavController().navigate(SmartPayFragmentOverviewDirections.navigateToFuelCard(true))
            }
            else -> {}
        }
    }
}
