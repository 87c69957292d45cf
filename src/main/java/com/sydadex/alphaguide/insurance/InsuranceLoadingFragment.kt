/*
 * Shows a spinner while InsuranceViewModel fetches an insurance card, then hands off the result.
 * onViewCreated reads the request model from the arguments and observes the state. onResume starts
 * the request. On Success the fragment schedules an alarm, pops itself, opens the returned PDF and
 * logs an analytics event. On Error it pops itself and passes the message to the host
 * InsuranceInteractor.
 */
package com.sydadex.alphaguide.insurance

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.NotificationBootReceiver
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.ImicCardRequestModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.LoadingSpinner
import com.sydadex.alphaguide.databinding.InsuranceLoadingBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class InsuranceLoadingFragment : Fragment(R.layout.insurance_loading) {
    val binding by viewBinding(InsuranceLoadingBinding::bind)
    private val loadingSpinner: LoadingSpinner
        get() = binding.insuranceLoadingSpinner


    val viewModel: InsuranceViewModel by viewModel()

    /**
     * This is set from the host in onAttach. If it is null, onError skips the host callback.
     */
    private var insuranceInteractor: InsuranceInteractor? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement InsuranceInteractor. Otherwise this cast throws
        // ClassCastException.
        insuranceInteractor = context as InsuranceInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // API 33 and later use the typed lookup. Older versions use a safe cast, which yields null
        // when the key is missing or holds another type. requireArguments() throws if the fragment
        // has no arguments.
        viewModel.cardRequestModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable("request_model", ImicCardRequestModel::class.java)
        } else {
            requireArguments().getSerializable("request_model") as? ImicCardRequestModel
        }

        // The spinner shows at once, before the first state is observed.
        loadingSpinner.show()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is InsuranceViewModel.ImicState.Error -> {
                    loadingSpinner.hide()
                    onError(errorMessage = state.msg)
                }

                InsuranceViewModel.ImicState.Idle -> loadingSpinner.hide()
                InsuranceViewModel.ImicState.Requesting -> loadingSpinner.show()
                is InsuranceViewModel.ImicState.Success -> {
                    loadingSpinner.hide()
                    handleLoadingFinished(state.file)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Because the request runs in onResume, it is sent again each time the fragment resumes.
        viewModel.requestInsuranceCard()
    }

    private fun onError(errorMessage: String) {
        // The fragment leaves the back stack before the host is told of the failure.
        parentFragmentManager.popBackStack()
        insuranceInteractor?.gotoInsuranceLoadingFailed(errorMessage)
    }

    fun handleLoadingFinished(insuranceFile: File) {
        // The alarm is scheduled with this fragment's context before the fragment is popped and
        // the PDF is opened.
        NotificationBootReceiver.setupAlarm(requireContext())

        parentFragmentManager.popBackStack()
        InsuranceRepository.showPdfFile(requireContext(), insuranceFile)

        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.IMIC.createdNewIMIC)
    }
}
