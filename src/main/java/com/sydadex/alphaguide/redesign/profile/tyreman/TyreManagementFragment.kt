/*
 * Hosts the tyre management screen as a Compose UI inside a fragment and routes UI callbacks and
 * view model events to info popups and navigation. On attach it takes the host context as its
 * interactor, and on resume it hides the bottom navigation and toolbar. The view model's
 * navigation stream is observed in onCreateView, so popup and no-internet events reach
 * navigationAction while the view exists. Data loading starts in onViewCreated.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.repository.user.StorageLocation
import com.sydadex.alphaguide.utils.popup
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("UNUSED_VARIABLE", "unused")
class TyreManagementFragment: Fragment() {

    val viewModel: TyreViewModel by viewModel()

    lateinit var fragmentInteractor: FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host context does not implement
        // FragmentInteractor, so this fragment needs a host that does.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so the navigation and toolbar are hidden again
        // each time the screen returns to the foreground.
        fragmentInteractor.hideBottomNavigation()
        fragmentInteractor.hideToolbar(hide = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(viewModel.tyreManNavigate) {
            // Tying the observer to viewLifecycleOwner stops delivery when the view is destroyed,
            // so a recreated view does not stack a second active observer.
            observe(viewLifecycleOwner, Observer {
                navigationAction(it)
            })
        }
        return ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    TyreManRoot(
                        showTyreTypeInfoPopUp = {
                            showPopup(InfoPopup.TIRE_TYPE)
                        },
                        showRimsInfoPopUp = {
                            showPopup(InfoPopup.RIMS)
                        },
                        showQuantityInfoPopUp = {
                            showPopup(InfoPopup.QUANTITY)
                        },
                        showTyreServicesPopUp = {
                            showPopup(InfoPopup.SERVICES)
                        },
                        viewModel = viewModel,
                        navigateToPoi = {
                            navigateToPoi(it)
                        },
                        onBackClick = {
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so coming back to this fragment from the back stack fetches
        // the data again.
        viewModel.fetchTyreManData()
    }

    fun navigateToPoi(location: StorageLocation) {
        val navigationDirection = TyreManagementFragmentDirections
            .actionToTyreManagementPoi(location)
        findNavController().navigate(navigationDirection)
    }

    fun navigationAction(navigate: TyreManNavigation) {
        when (navigate) {
            is TyreManNavigation.ShowPopUp -> showPopup(navigate.popupType)
            TyreManNavigation.NoInternetPopup -> showNoInternetDialog()
        }
    }
    fun showNoInternetDialog() {
        popup {
            type = PopUpAlertDialog.TYPE.ERROR
            title = getString(R.string.generic_network_unavailable_title)
            text(getString(R.string.generic_network_unavailable_message))
            button {
                text = getString(R.string.generic_ok)
                action {
                    // Pressing OK leaves this screen by navigating up.
                    findNavController().navigateUp()
                }
            }
            closeButtonVisibility = View.GONE
        }?.isCancelable = false
    }

    /**
     * Each InfoPopup gives string resource ids for the title, first line and body, which are shown
     * as two separate text paragraphs under the title.
     */
    fun showPopup(popupType: InfoPopup) {
        popup {
            type = PopUpAlertDialog.TYPE.INFO
            title = getString(popupType.title)
            text(getString(popupType.firstLine))
            text(getString(popupType.body))
        }
    }
}
