/*
 * Runs a paged checklist. A ViewPager2 shows viewModel.size pages, and each page reports check,
 * defect or next through LCVInteractor. These calls record the answer in the shared view model and
 * move one page on, or open the verification screen after the last page. A page-change callback
 * rewrites the header, background, counter and progress bar for the selected position.
 * onViewCreated installs the callback, a white back arrow and a back-press handler on
 * Main2Activity, and onDestroyView removes all three, so the two must stay paired.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.databinding.LcvFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LCVPagerFragment : Fragment(R.layout.lcv_fragment), LCVInteractor {

    internal val pagerBinding: LcvFragmentBinding by viewBinding(LcvFragmentBinding::bind)

    /**
     * Koin scopes this to the activity, so its state outlives this fragment's view.
     */
    internal val viewModel: LCVViewModel by activityViewModel()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

            // The header, background, counter and progress are all rebuilt from the position
            // alone, so the view model must return a header for every index from 0 to size - 1.
            val header = viewModel.getHeader(position)

            with(pagerBinding) {
                preTextHeader.setPreText(getString(header.preTitle))
                preTextHeader.setHeader(getString(header.title))
                backgroundImageView.setImageResource(header.background)

                // The counter and progress use size - 1 as the last index: with size 5 and
                // position 2, the text is 2/4 and progress is 50.
                pagerNumber.text = "$position/${viewModel.size - 1}"
                progressBar.progress = ((position.toDouble() / (viewModel.size - 1)) * 100).toInt()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When compiled data already exists, it is loaded and the completed screen opens at once.
        if (LCVViewModel.hasCompiled(requireContext())) {
            viewModel.loadCompiledData()
            findNavController().navigate(LCVPagerFragmentDirections.introToCompleted())
        }

        // The adapter gets the page count and this fragment as its interactor, so pages call back
        // into check, defect and next.
        pagerBinding.viewPager.adapter = LCVItemAdapter(viewModel.size, this)

        pagerBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        (requireActivity() as Main2Activity).apply {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_ico_arrowback_white)
            // Back presses go to backPressedHandler, which asks for confirmation before leaving.
            onBackPressedAction = ::backPressedHandler
        }

        pagerBinding.lcvComposeViewTopbar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    backgroundColor = Color.Transparent,
                    navigationAction = { findNavController().navigateUp() },
                    navigationIcon = {
                        BackNavigationButton(tint = alpha_white) {
                            findNavController().navigateUp()
                        }
                    }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.lcv_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the setup from onViewCreated, so the activity gets its default arrow back
        // and no longer routes back presses here.
        pagerBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)

        (requireActivity() as Main2Activity).apply {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_ico_arrowback)
            onBackPressedAction = null
        }
    }

    override fun check(index: Int) {
        // A negative index records nothing but still moves on to the next page.
        if (index >= 0) viewModel.check(index)
        next()
    }

    override fun defect(index: Int) {
        viewModel.defect(index)
        next()
    }

    override fun next() {
        with(pagerBinding) {
            val page = viewPager.currentItem
            // The last page has no next page, so the checklist ends by opening verification.
            if (page == (viewModel.size - 1)) {
                findNavController().navigate(LCVPagerFragmentDirections.introToVerification())
                return
            }

            viewPager.setCurrentItem(page + 1)
        }
    }

    fun backPressedHandler(): Boolean {
        activity?.apply {
            AlertDialog.Builder(this).apply {
                setPositiveButton(getString(R.string.generic_ok)) { _, _ ->
                    (activity as Main2Activity).apply {
                        // Confirming clears the handler and then navigates up, while cancel only
                        // closes the dialog.
                        onBackPressedAction = null
                        onSupportNavigateUp()
                    }
                }
                setNegativeButton(getString(R.string.generic_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                setTitle(R.string.lcv_back_dialog_title)
                setMessage(R.string.lcv_back_dialog_message)
                create().show()
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        AnalyticsModule.analyticsDelegate.apply {
            // This is tracked on every start of the fragment, not only the first.
            trackEvent(AnalyticsKeys.Home.LCVChecklist.startFirstView)
        }
    }
}
