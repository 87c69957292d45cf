/*
 * Shows one step of a three-step end-of-term flow. The step data comes from the navigation
 * arguments, or from step 1 when none are passed, and is handed to the view model. Each view-state
 * emission re-renders the title, subtitle, button text, checkbox and a list of expandable cards.
 * The Next button is gated by the checkbox unless the step hides it. Pressing Next opens this
 * fragment again with the following step's data, or, after step 3, opens the POI screen with
 * "car_return". The host activity must implement EndOfTermInteractor, which receives each step's
 * progress.
 */
package com.sydadex.alphaguide.endofterm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment
import com.sydadex.alphaguide.databinding.EndOfTermStepsFragmentBinding
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EndOfTermStepsFragment : AlphaBarConfiguratorFragment() {

    private val binding: EndOfTermStepsFragmentBinding by viewBinding(EndOfTermStepsFragmentBinding::bind)
    private val args: EndOfTermStepsFragmentArgs by navArgs()
    private val endOfTermViewModel: EndOfTermViewModel by viewModel()
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * EndOfTermInteractor throws a ClassCastException there.
     */
    private var endOfTermInteractor: EndOfTermInteractor? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        endOfTermInteractor = context as EndOfTermInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        // A null argument falls back to step 1, so entering the flow without data starts at the
        // beginning.
        endOfTermViewModel.createStepViewState(args.endOfTermStepViewData ?: EndOfTermStepViewData.createStep1ViewState())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.end_of_term_steps_fragment, container, false)
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so rendering stops when the view is destroyed and never
        // touches a dead binding.
        endOfTermViewModel.viewState.observe(viewLifecycleOwner) {
            renderView(it)
        }
    }

    private fun setupRecyclerView(stepViewData: EndOfTermStepViewData) {
        with(binding.endOfTermStepRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = EndOfTermExpandableAdapter(
                stepViewData.cardsItemList,
                ::onTextClicked,
                ::onUrlClicked,
                ::onPhoneNumberClicked
            )
        }
    }

    private fun renderView(stepViewData: EndOfTermStepViewData) {
        // A new layout manager and adapter are built on every emission, so any state the previous
        // adapter held is dropped.
        setupRecyclerView(stepViewData)

        with(binding) {
            renderTextViews(stepViewData)

            renderCheckBox(stepViewData)

            // The listener captures this emission's stepId and is replaced on each render, so Next
            // always acts on the step currently shown.
            endOfTermStepNextButton.setOnClickListener {
                navigateToNextStep(stepViewData.stepId)
            }

            endOfTermInteractor?.updateProgress(stepViewData.progress)
        }
    }

    private fun renderCheckBox(stepViewData: EndOfTermStepViewData) {
        // Enabled state mirrors the checkbox. For example, an unchecked box on first display
        // leaves Next disabled until the user ticks it.
        binding.endOfTermStepNextButton.isEnabled = binding.endOfTermStepCheckbox.isChecked
        when {
            // Without a text resource the checkbox is hidden, but Next stays tied to its checked
            // state unless showCheckBox is false below.
            stepViewData.checkBoxTextResId != null ->
                binding.endOfTermStepCheckbox.text = getString(stepViewData.checkBoxTextResId)
            else ->
                binding.endOfTermStepCheckbox.visibility = View.GONE
        }
        binding.endOfTermStepCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.endOfTermStepNextButton.isEnabled = isChecked
        }

        // Runs last so it overrides both the text branch and the initial enabled state. A step
        // with showCheckBox false always leaves Next enabled.
        if (!stepViewData.showCheckBox) {
            binding.endOfTermStepCheckbox.visibility = View.GONE
            binding.endOfTermStepNextButton.isEnabled = true
        }
    }

    private fun onTextClicked() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.lease-company.example/nl-nl/inleveren-leaseauto#documenten")
        startActivity(intent)
    }

    private fun onUrlClicked() {
        MiscUtils.gotoUrl(requireContext(), "https://damage-report.example")
    }

    private fun onPhoneNumberClicked(phoneNumber: String) {
        MiscUtils.callPhoneNumber(requireContext(), phoneNumber)
    }

    private fun renderTextViews(stepViewData: EndOfTermStepViewData) {
        binding.endOfTermStepTitle.text = getString(stepViewData.titleResId)
        // A null subtitle resource sets the text to null, leaving the subtitle view visible but
        // empty.
        binding.endOfTermStepSubtitle.text = stepViewData.subTitleResId?.let {
            getString(it)
        }
        binding.endOfTermStepNextButton.text = getString(stepViewData.stepButtonTextResId)
    }

    private fun navigateToNextStep(stepId: StepId) {
        // Steps 1 and 2 navigate to this same fragment with the next step's view data. Step 3
        // leaves the flow.
        when(stepId) {
            StepId.STEP1 -> findNavController().navigate(
                EndOfTermStepsFragmentDirections.startEndOfTermStepFragment(EndOfTermStepViewData.createStep2ViewState())
            )
            StepId.STEP2 -> findNavController().navigate(
                EndOfTermStepsFragmentDirections.startEndOfTermStepFragment(EndOfTermStepViewData.createStep3ViewState())
            )
            StepId.STEP3 -> {
                findNavController().navigate(
                    EndOfTermStepsFragmentDirections.navigateToPoiFragment("car_return")
                )
            }
        }
    }

}
