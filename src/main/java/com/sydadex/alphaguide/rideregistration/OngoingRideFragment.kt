/*
 * Shows the view model's ongoing ride as start time and start location on two lines, and wires the
 * end button to the end form and discard to discardRide.
 */
package com.sydadex.alphaguide.rideregistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentOngoingBinding

/**
 * Shown while a ride is running: it can be ended (end form) or discarded.
 */
class OngoingRideFragment : RRFragmentNavigation() {

    lateinit var binding: RideRegistrationFragmentOngoingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RideRegistrationFragmentOngoingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an ongoing ride the message keeps its layout text; the buttons are wired either
        // way.
        viewModel.getOngoingRide()?.let { ride ->
            binding.rideRegistrationOngoingRideMessage.text =
                "${ride.startTime.get()}\n${ride.startLocation.get()}"
        }
        binding.endRideButton.setOnClickListener { goToEndForm() }
        binding.discardRideButton.setOnClickListener { discardRide() }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title is restored after returning from the end form.
        rideRegistrationInteractor.setActionbarTitle(getString(R.string.rideregistration_title))
    }
}
