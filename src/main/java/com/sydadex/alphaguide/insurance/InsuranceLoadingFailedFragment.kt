package com.sydadex.alphaguide.insurance

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.InsuranceLoadingFailedBinding
import com.sydadex.alphaguide.utils.viewBinding

/**
 * Shown when the insurance card could not be loaded. The message from the "error_message"
 * argument appears as a snackbar; "try again" restarts the flow.
 */
class InsuranceLoadingFailedFragment : Fragment(R.layout.insurance_loading_failed) {
    val binding by viewBinding(InsuranceLoadingFailedBinding::bind)

    private var insuranceInteractor: InsuranceInteractor? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        insuranceInteractor = context as InsuranceInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = arguments?.getString("error_message") ?: getString(R.string.insurancecard_loading_insurance_failed_text)
        insuranceInteractor?.showSnackBarMessage(view, message)
        binding.tryAgain.setOnClickListener { insuranceInteractor?.restartInsuranceFlow() }
    }
}
