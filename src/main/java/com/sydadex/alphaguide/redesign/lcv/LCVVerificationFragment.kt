/*
 * Wires the verification screen's controls. Compile calls the shared view model and then moves to
 * the success screen. The more-info link opens the overview screen, and a Compose top bar pops
 * back. The view model is scoped to the activity, so other fragments in the same activity share
 * it.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.LcvVerificationFragmentBinding
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.setSafeOnClickListener
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LCVVerificationFragment : Fragment(R.layout.lcv_verification_fragment) {

    val binding by viewBinding(LcvVerificationFragmentBinding::bind)
    /**
     * Koin's activityViewModel returns the instance held by the host activity, not a
     * fragment-local one.
     */
    private val viewModel: LCVViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.compileButton.setSafeOnClickListener {
            viewModel.compile()
            // Navigation follows right after compile(). This code neither waits for nor checks any
            // outcome of that call.
            findNavController().navigate(LCVVerificationFragmentDirections.verificationToSuccess())
        }
        binding.moreInfo.setSafeOnClickListener {
            findNavController().navigate(LCVVerificationFragmentDirections.verificationToOverview())
        }
        // The top bar is Compose content hosted inside this view-based layout, themed by
        // AlphabetTheme.
        binding.lcvVerificationComposeViewTopbar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    navigationAction = { findNavController().navigateUp() }
                )
            }
        }
    }
}
