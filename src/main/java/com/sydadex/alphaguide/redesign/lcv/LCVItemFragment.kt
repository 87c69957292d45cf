/*
 * Shows one requirement of a check list, chosen by its position argument, with two toggle buttons
 * that exclude each other and mark the item as passed or defective. The shared activity view model
 * supplies the requirement text and the stored results and votes. The parent fragment, cast to
 * LCVInteractor, receives the outcome only after the icon animation ends. Create the fragment
 * through instance so the position is in its arguments; without them no listeners or text are set.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.ToggleButton
import com.sydadex.alphaguide.databinding.LcvCheckItemBinding
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * LCV Check item fragment.
 *
 */
class LCVItemFragment : Fragment(R.layout.lcv_check_item) {

    val binding by viewBinding(LcvCheckItemBinding::bind)

    private val viewModel by activityViewModel<LCVViewModel>()
    val interactor by lazy {
        // Fails with an exception if there is no parent fragment or the parent is not an
        // LCVInteractor, and it is first read only at an animation's end.
        requireParentFragment() as LCVInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val position = it.getInt("position")

            binding.checkText.text =
                wrapInQuotes(getString(viewModel.requirements[position]))
            binding.checkButton.setOnClickListener {
                check(binding.checkedIcon, binding.defectedIcon, binding.defectButton, position)
            }
            binding.checkButton.onTryUncheck = {
                // Handles the uncheck attempt itself and reports it as consumed
                check(binding.checkedIcon, binding.defectedIcon, binding.defectButton, position)
                true
            }
            binding.defectButton.setOnClickListener {
                defect(binding.checkedIcon, binding.defectedIcon, binding.checkButton, position)
            }
            binding.defectButton.onTryUncheck = {
                // Handles the uncheck attempt itself and reports it as consumed
                defect(binding.checkedIcon, binding.defectedIcon, binding.checkButton, position)
                true
            }
            setInitialCheckmark(binding.checkButton, binding.defectButton, position)
        }
    }

    fun wrapInQuotes(s: String): String {
        return "\"$s\""
    }

    fun setInitialCheckmark(checkButton: ToggleButton, defectButton: ToggleButton, pos: Int) {
        when {
            // A passed result wins over a vote: if both flags are true for pos, only the check
            // button is set.
            viewModel.results[pos] -> checkButton.setChecked(true)
            viewModel.voted[pos] -> defectButton.setChecked(true)
        }
    }

    /**
     * Clears the defect button and icon, then fades the check icon in while it slides up by
     * ANIMATION_TRANSLATION (25 px) over 200 ms; the interactor is told only when the animation
     * finishes.
     */
    fun check(check: ImageView, defect: ImageView, defectButton: ToggleButton, pos: Int) {
        defect.visibility = View.GONE
        defectButton.setChecked(false)
        check.alpha = 0f
        check.visibility = View.VISIBLE
        check.translationY = ANIMATION_TRANSLATION
        check.animate()
            .setDuration(ANIMATION_DURATION)
            .alpha(1f)
            .translationY(0f)
            .withEndAction {
                interactor.check(pos)
                // Unlike defect, which leaves its icon visible at zero alpha, this hides the check
                // icon again after reporting.
                check.visibility = View.GONE
                check.alpha = 0f
            }
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    fun defect(check: ImageView, defect: ImageView, checkButton: ToggleButton, pos: Int) {
        check.visibility = View.GONE
        checkButton.setChecked(false)
        defect.alpha = 0f
        defect.visibility = View.VISIBLE
        defect.translationY = ANIMATION_TRANSLATION
        defect.animate()
            .setDuration(ANIMATION_DURATION)
            .alpha(1f)
            .translationY(0f)
            .withEndAction {
                interactor.defect(pos)
                defect.alpha = 0f
            }
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    companion object {
        const val ANIMATION_DURATION = 200L
        const val ANIMATION_TRANSLATION = 25f

        @JvmStatic
        fun instance(index: Int): LCVItemFragment {
            // Putting the position in the arguments lets it survive when the fragment is
            // recreated.
            return LCVItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", index)
                }
            }
        }
    }
}
