/*
 * Runs one fetch of the contract data when the view is created, then reads the repository's flow
 * once to choose between notifying the host and showing an error. The binding exists only between
 * onCreateView and onDestroyView. The loading coroutine runs in the view lifecycle scope, so it is
 * cancelled when the view goes away and never touches a cleared binding.
 */
package com.sydadex.alphaguide.myalphabet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.ContractLoadingBinding
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Loads the user's contract data while a spinner shows. When data arrives the host, if it is a
 * [ContractLoadedListener], is told; otherwise an error text is shown.
 */
class ContractLoadingFragment : MyAlphabetBaseFragment() {

    interface ContractLoadedListener {
        fun onContractLoaded()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ContractLoadingFragment()
    }

    private var _binding: ContractLoadingBinding? = null
    /**
     * Throws if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ContractLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoadingSpinner()
        viewLifecycleOwner.lifecycleScope.launch {
            userRepository.fetchMyAlphabet()
            // firstOrNull takes only the first value the flow gives; a null first value or an
            // empty flow both count as failure.
            if (userRepository.myAlphabetFlow.firstOrNull() == null) {
                // Status code 0 and a null message make the generic error text appear.
                onMyAlphabetFailed(0, null)
            } else {
                binding.loadingScreenSpinner.hide()
                (activity as? ContractLoadedListener)?.onContractLoaded()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun showLoadingSpinner() {
        binding.loadingScreenSpinner.show()
    }

    override fun onMyAlphabetFailed(statusCode: Int, errorMessage: String?) {
        binding.loadingScreenSpinner.hide()
        binding.loadingScreenText.text = errorMessage ?: getString(R.string.general_error)
    }
}
