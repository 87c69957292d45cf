/*
 * Shows the services of the active contract from the shared profile view model as a vertical stack
 * of expandable rows, each collapsed to a fixed height. onViewCreated collects view state and
 * rebuilds the rows through renderServicesList whenever a contract is present. It also sets a
 * Compose top bar whose action navigates up. Rows are chained top to bottom in one ConstraintSet
 * field, which expander later edits to toggle a single row's max height with an animation.
 * onAttach must run before onResume, because the interactor cast there is used in onResume.
 */
package com.sydadex.alphaguide.redesign.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.D2ContractServicesFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.customview.ExpandableTextView
import com.sydadex.alphaguide.repository.user.Service
import com.sydadex.alphaguide.utils.addDoneListener
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class Services2Fragment: Fragment(R.layout.d2_contract_services_fragment) {

    private val viewModel: MyProfileViewModel by activityViewModel()
    val binding by viewBinding(D2ContractServicesFragmentBinding::bind)

    lateinit var fi: FragmentInteractor

    /**
     * 96 dp in pixels, so at density 2.0 it is 192 px; lazy so resources are read only after the
     * fragment is attached.
     */
    val fieldMinHeight by lazy {
        ((96 * resources.displayMetrics.density).toInt())
    }

    /**
     * Shared by renderServicesList and expander, so each toggle re-applies the whole chain from
     * the last render plus one changed max height.
     */
    private var constraints: ConstraintSet = ConstraintSet()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement FragmentInteractor.
        fi = context as FragmentInteractor
    }

    override fun onStart() {
        super.onStart()
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.MyServices.startFirstView)
    }

    override fun onResume() {
        super.onResume()
        fi.toggleLightStatusBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects until the view lifecycle is destroyed; states without an active contract
            // leave the current rows as they are.
            viewModel.viewState.collect {
                it.activeContract?.let { contract ->
                    renderServicesList(contract.services)
                }
            }
        }

        binding.servicesComposeViewTopBar.setContent {
            AlphabetTheme() {
                AlphaTopAppBar(
                    navigationAction = { findNavController().navigateUp() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                )
            }
        }
    }

    /**
     * Returns the click handler for one row, where checked is the state before the click; for
     * example, checked false sets max height 0, so the row expands and expanded becomes true.
     */
    fun expander(view: ExpandableTextView) : (Boolean) -> Unit {

        return {
            checked: Boolean ->
            logInfo(this, "click, checked", !checked)
            // Ending a running transition first lets a quick second click start from settled
            // bounds.
            TransitionManager.endTransitions(binding.servicesContainer)
            val transition = AutoTransition().setDuration(300)
            // The row learns its new state only once the animation ends.
            transition.addDoneListener {
                view.onTransitioned(!checked)
            }
            // A max height of 0 lifts the limit, letting the view expand
            constraints.constrainMaxHeight(view.id, if (!checked) 0 else fieldMinHeight)
            // Must come before applyTo so the constraint change is animated rather than instant.
            TransitionManager.beginDelayedTransition(binding.servicesContainer, transition)
            constraints.applyTo(binding.servicesContainer)
            view.expanded = !checked
        }
    }

    fun renderServicesList(services: List<Service>?) {
        // Remove old layout
        binding.servicesContainer.removeAllViews()
        // Start from the container's current constraints
        constraints.clone(binding.servicesContainer)

        if (services != null) {
            // 0 means no previous row, so the first row is tied to the parent's top; generated
            // view ids are never 0.
            var prevID = 0
            services.forEach {
                // Create id
                val id: Int = View.generateViewId()
                val textView = ExpandableTextView(binding.servicesContainer.context).apply {
                    this.id = id
                    headerText = it.name
                    contentText = it.description
                    buttonClickListener = expander(this)
                    drawableButton = R.drawable.ico_more_chevron_checkable
                }

                binding.servicesContainer.addView(textView)
                if (prevID == 0)
                    constraints.connect(id, TOP, PARENT_ID, TOP)
                else
                    constraints.connect(id, TOP, prevID, BOTTOM)

                // Equal min and max heights with WRAP_CONTENT pin each row to fieldMinHeight until
                // expander lifts the max.
                constraints.constrainMinHeight(id, fieldMinHeight)
                constraints.constrainMaxHeight(id, fieldMinHeight)
                constraints.constrainWidth(id, MATCH_CONSTRAINT)
                constraints.constrainHeight(id, WRAP_CONTENT)

                prevID = id
            }
        }
        // Applied even when services is null, leaving the container empty.
        constraints.applyTo(binding.servicesContainer)
    }
}
