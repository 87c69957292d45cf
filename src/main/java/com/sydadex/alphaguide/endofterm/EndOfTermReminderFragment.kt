/*
 * Shows an end-of-term car return reminder with the return location title and date taken from
 * navigation arguments. A call button starts disabled or enabled according to the hotline view
 * model: an error state disables it, and a success state enables it and stores the phone number to
 * dial. Back presses finish the host activity through EndOfTermInteractor, which onAttach takes
 * from the context. The location button passes the same reminder data on to the return point
 * screen. The binding is valid only between onCreateView and onDestroyView.
 */
package com.sydadex.alphaguide.endofterm

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment
import com.sydadex.alphaguide.databinding.EndOfTermReminderFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.settings.HotlineViewModel
import com.sydadex.alphaguide.redesign.settings.HotlineViewState
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.MiscUtils
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EndOfTermReminderFragment : AlphaBarConfiguratorFragment() {
    /**
     * Set in onCreate from the navigation arguments, which runs before onCreateView, so renderView
     * can read it.
     */
    private lateinit var reminderData: EndOfTermReminderData
    private lateinit var endOfTermInteractor: EndOfTermInteractor
    private val hotlineViewModel: HotlineViewModel by viewModel()
    private var hotlineDisposable: Disposable? = null
    private val args: EndOfTermReminderFragmentArgs by navArgs()
    private var _binding: EndOfTermReminderFragmentBinding? = null
    /**
     * Throws if read before onCreateView sets the backing field or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until the hotline view model reports success, and a call click does nothing while
     * it is null.
     */
    private var phoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reminderData = args.reminderData
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // The host activity must implement EndOfTermInteractor, or this cast throws
        // ClassCastException.
        endOfTermInteractor = context as EndOfTermInteractor
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = EndOfTermReminderFragmentBinding.inflate(inflater, container, false)

        renderView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnBackPressBehavior()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        hotlineDisposable?.dispose()

        // Releases the view binding once the view is gone, so any later read through binding
        // throws instead of touching a dead view.
        _binding = null
    }

    private fun setOnBackPressBehavior() {
        // Tied to the view lifecycle, so the callback is removed with the view. While it is
        // registered and enabled, back finishes the whole activity instead of popping this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                endOfTermInteractor.finishActivity()
            }
        })
    }

    private fun renderView() {
        binding.endOfTermReminderReturnLocationText.text = reminderData.poi.title
        binding.endOfTermReminderReturnDate.text = DateFormat.format("dd-MM-yyyy", reminderData.date).toString()

        this.viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed, so the handlers below only touch a live binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                hotlineViewModel.hotlineModel.collect {
                    when(it) {
                        is HotlineViewState.Error -> onGetHotlineError(it.throwable)
                        // Loading leaves the call button as it already is.
                        HotlineViewState.Loading -> {}
                        is HotlineViewState.Success -> onGetHotlineOK(it.hotlineModel)
                    }
                }
            }
        }

        binding.endOfTermCallButton.setOnClickListener { onCallClicked() }
        binding.endOfTermReminderLocationReminderButton.setOnClickListener { onLocationReminderClicked() }
    }

    private fun onGetHotlineError(throwable: Throwable?) {
        // The message is logged only when a throwable is present, but the button is disabled
        // either way.
        throwable?.let { logErr(this, it.message) }

        binding.endOfTermCallButton.isEnabled = false
    }

    private fun onGetHotlineOK(response: HotlineModel) {
        binding.endOfTermCallButton.isEnabled = true

        phoneNumber = response.phoneNumber
    }

    private fun onCallClicked() {
        phoneNumber?.let { MiscUtils.callPhoneNumber(requireContext(), it) }
    }

    private fun onLocationReminderClicked() {
        // Passes the same reminder data on, so the return point screen shows the same location.
        findNavController().navigate(EndOfTermReminderFragmentDirections.navigateToReturnPointFragmentFromReminder(
            reminderData = reminderData))
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to this screen from another screen or from the
        // background records the event again.
        AnalyticsModule.analyticsDelegate.trackEvent(event = AnalyticsKeys.Home.CarReturn.displayCarReturnBooking)
    }
}
