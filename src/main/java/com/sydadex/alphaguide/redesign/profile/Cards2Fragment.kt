/*
 * Shows the service card section of the profile and opens the card details screen with a
 * shared-element transition. It re-renders on every viewState emission from the activity-scoped
 * MyProfileViewModel and sizes the card face from the screen width. The host activity must
 * implement FragmentInteractor, which onAttach captures and onResume uses to set a light status
 * bar.
 */
package com.sydadex.alphaguide.redesign.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2ContractCardsFragmentBinding
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.utils.changeLayoutParams
import com.sydadex.alphaguide.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class Cards2Fragment : Fragment(R.layout.d2_contract_cards_fragment) {

    val binding by viewBinding(D2ContractCardsFragmentBinding::bind)
    private val viewModel: MyProfileViewModel by activityViewModel()
    lateinit var fi: FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement FragmentInteractor.
        fi = context as FragmentInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection is bound to the view lifecycle, so it stops when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect {
                renderCardsList(it)
            }
        }
    }

    fun renderCardsList(viewState: MyProfileViewModel.ViewState) {
        if (viewState.hasServiceCard) {
            binding.serviceCardContainer.visibility = View.VISIBLE
            // Screen width in pixels minus 16 dp on each side; e.g. 1080 px at density 3 gives
            // 1080 − 96 = 984.
            val widthNoMargin = resources.displayMetrics.widthPixels - 2 * 16 * resources.displayMetrics.density
            binding.serviceCardFace.cardFace.changeLayoutParams {
                width = widthNoMargin.toInt()
                height = (widthNoMargin * 0.6).toInt()
            }.apply {
                // Both pivots use half the width, so a 984 px wide face is 984 × 590 with pivot
                // (492, 492).
                pivotX = widthNoMargin / 2
                pivotY = pivotX
            }
            // The parent swaps the face's dimensions: 0.6 × width wide and full width tall.
            binding.serviceCardParent.changeLayoutParams {
                width = (widthNoMargin * 0.6).toInt()
                height = widthNoMargin.toInt()
            }
            binding.serviceCardFace.cardFace.setOnClickListener {
                val extras: FragmentNavigator.Extras =
                    FragmentNavigatorExtras(binding.serviceCardFace.cardFace to "card_face_transition")
                findNavController().navigate(Cards2FragmentDirections.actionContractsCardsToDetailsFragment(), extras)
            }
        } else binding.serviceCardContainer.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        fi.toggleLightStatusBar(true)
    }
}
