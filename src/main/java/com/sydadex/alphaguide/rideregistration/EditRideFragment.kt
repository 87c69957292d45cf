/*
 * In onViewCreated the ride at editIndex is taken from the shared view model, bound to the layout,
 * and its type kept in step with the type spinner. Save commits the item, stores the view model
 * data through the activity and navigates back; discard passes the item's model to discardRide.
 */
package com.sydadex.alphaguide.rideregistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentEditRideBinding

/**
 * Edits a saved ride (argument "editIndex", its index in the view model's list). Save commits the
 * fields and stores the list; discard removes the ride.
 */
class EditRideFragment : RRFragmentNavigation() {

    lateinit var binding: RideRegistrationFragmentEditRideBinding
    var ride: RideRegistrationViewModel.ItemViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RideRegistrationFragmentEditRideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt gives 0 when the key is absent, so a missing index edits the first ride;
        // requireArguments throws when there are no arguments at all.
        val index = requireArguments().getInt("editIndex")
        val item = viewModel.getItemViewModel(index)
        ride = item
        binding.viewModel = item

        binding.rideRegistrationFragmentRideType.addItems(resources.getStringArray(R.array.rideregistration_type))
        binding.rideRegistrationFragmentRideType.setSelectionOnValue(item.type.get())
        binding.rideRegistrationFragmentRideType.addOnItemSelectedListener {
            // The position is asserted non-null, so a null selection throws here.
            item.type.set(binding.rideRegistrationFragmentRideType.getItem(it!!))
        }

        binding.rideRegistrationFragmentSaveButton.setOnClickListener {
            // The fields are committed before saving, otherwise the stored list would keep the
            // ride's previous values.
            item.commitChanges()
            viewModel.saveData(requireActivity())
            rideRegistrationInteractor.goBack()
        }
        binding.discardRideButton.setOnClickListener { discardRide(item.model) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is restored when coming back to this screen.
        rideRegistrationInteractor.setActionbarTitle(getString(R.string.rideregistration_title))
    }
}
