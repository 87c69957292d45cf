/*
 * Shows the help screen: a hero header with a bottom sheet holding a list of FAQ articles, a
 * feedback button and a hotline button that appears only in some cases. Articles come from
 * HelpViewModel's viewState, which is fetched again on every resume, and each state emission
 * installs a new FaqAdapter on the list. Hotline state is collected from HotlineViewModel for as
 * long as the view exists, and it decides whether the dial button shows. Tapping an article logs
 * an analytics event and navigates to the article screen with that article as the argument.
 */
package com.sydadex.alphaguide.redesign.help

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.databinding.D2FeatureLinkItemBinding
import com.sydadex.alphaguide.databinding.D2HelpBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.HeroFragment
import com.sydadex.alphaguide.redesign.settings.HotlineViewModel
import com.sydadex.alphaguide.redesign.settings.HotlineViewState
import com.sydadex.alphaguide.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpFragment : HeroFragment(R.layout.d2_help) {
    val viewModel: HelpViewModel by viewModel()
    val hotlineViewModel: HotlineViewModel by viewModel()
    val binding by viewBinding(D2HelpBinding::bind)
    override val resetOnResume = false

    /**
     * The list container is the view group this fragment hands to the base class as its bottom
     * sheet container.
     */
    override val bottomSheetContainer: ViewGroup
        get() = binding.listContainer

    /**
     * One sheet offset drives both blur and parallax on the hero view, so the two effects change
     * in step as the sheet moves.
     */
    override fun onSlide(offset: Float) {
        binding.heroView.blur = offset
        binding.heroView.parallaxY = offset
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission builds a fresh FaqAdapter, so the whole list rebinds even when only
        // isLoading changed. An empty article list leaves the list empty.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state.isLoading) {
                binding.helpOverviewLoadingSpinner.show()
            } else {
                binding.helpOverviewLoadingSpinner.hide()
            }

            binding.questionsList.adapter = FaqAdapter(state.articles)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, collection keeps running while the fragment is stopped and ends only
            // when the view is destroyed. It starts again with a recreated view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                hotlineViewModel.hotlineModel.collect { hotlineState ->
                    // The hotline button is only offered in the GB market and when a number is known.
                    when (hotlineState) {
                        is HotlineViewState.Success -> {
                            when (hotlineState.market) {
                                Market.GB -> {
                                    // In GB, an empty number still hides the button.
                                    if (hotlineState.hotlineModel.phoneNumber.isNotEmpty()) {
                                        binding.hotlineButton.isVisible = true
                                        binding.hotlineButton.run {
                                            // The listener captures this state's number. A later
                                            // Success state replaces the listener, so a tap always
                                            // dials the most recent number.
                                            setOnClickListener {
                                                AnalyticsModule.analyticsDelegate.trackEvent(
                                                    AnalyticsKeys.Help.CorporateHotline.displayedHotlineNumber,
                                                )
                                                // ACTION_DIAL only opens the dialer with the number
                                                // filled in and does not place the call.
                                                startActivity(
                                                    Intent(
                                                        Intent.ACTION_DIAL,
                                                        "tel:${hotlineState.hotlineModel.phoneNumber}".toUri()
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        binding.hotlineButton.isGone = true
                                    }
                                }

                                else -> {
                                    binding.hotlineButton.isGone = true
                                }
                            }
                        }

                        else -> {
                            // Every state other than Success hides the button, so it stays hidden
                            // until a successful GB result with a number arrives.
                            binding.hotlineButton.isGone = true
                        }
                    }
                }
            }
        }

        binding.feedbackButton.setOnClickListener {
            findNavController().navigate(HelpFragmentDirections.helpToFeedback())
        }

        setTopBar()
    }

    /**
     * The Box fills the bar's width so the title is centred, and a long title is cut to one
     * ellipsized line. Status-bar padding is applied only to the top and sides. The bar is
     * transparent with no elevation, so the hero view shows through.
     */
    fun setTopBar() {
        binding.heroComposeViewToolbar.setContent {
            TopAppBar(
                title = {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.help),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                },
                modifier = Modifier
                    .windowInsetsPadding(
                        WindowInsets.statusBars.only(
                            WindowInsetsSides.Top + WindowInsetsSides.Start + WindowInsetsSides.End,
                        ),
                    ),
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume reloads the articles each time the screen returns to the
        // foreground, for example after coming back from an article.
        viewModel.fetchArticles()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again whenever the fragment becomes visible, so this event also fires on
        // returning from the dialer or another screen.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Help.Screen.startFirstView)
    }

    /**
     * The list is fixed for the adapter's lifetime. New data arrives as a new adapter, not as an
     * update to this one.
     */
    class FaqAdapter(private val list: List<Article>) :
        RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {
        class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val viewBinding = D2FeatureLinkItemBinding.bind(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.d2_feature_link_item, parent, false)
            return FaqViewHolder(view)
        }

        override fun getItemCount() = list.size

        /**
         * Binding sets the title and replaces the click listener on every bind, so a recycled row
         * never keeps a previous article's action.
         */
        override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
            val model = list[position]
            holder.itemView.also { view ->
                holder.viewBinding.featureTitle.text = model.title
                view.setOnClickListener {
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Help.FAQS.displayedTopic(model.title),
                    )
                    // This when is used as a value, so it must cover every Article subtype. A new
                    // subtype needs its own branch here before this compiles.
                    val directions = when (model) {
                        is ContentfulArticle -> {
                            HelpFragmentDirections.helpToHelparticle(model)
                        }
                    }
                    // The nav controller is found from the row view, because the adapter holds no
                    // reference to the fragment.
                    view.findNavController().navigate(directions)
                }
            }
        }
    }
}
