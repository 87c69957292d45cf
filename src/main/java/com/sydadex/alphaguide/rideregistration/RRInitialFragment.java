/*
 * Start screen of ride registration. It lists saved rides grouped by day through a non-checkable
 * RRAdapter, or shows a placeholder when there is no group, and offers a new-ride button and an
 * export action. onViewCreated takes the activity-scoped view model, builds the adapter and wires
 * up the list. A DataSetObserver on the adapter calls toggleCorrectView after each change, and a
 * view model data listener, added once per fragment, triggers that change. A health-check view is
 * shown while the view model reports the journey as corrupted.
 */
package com.sydadex.alphaguide.rideregistration;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentFirstBinding;
import com.sydadex.alphaguide.utils.MiscUtils;

import io.emma.android.EMMA;
import io.emma.android.model.EMMAEventRequest;

import org.jetbrains.annotations.NotNull;

public class RRInitialFragment extends RRFragmentNavigation {

    public RideRegistrationViewModel viewModel;
    public RideRegistrationFragmentFirstBinding binding;
    public DataSetObserver dataSetObserver;
    public RRAdapter adapter = null;
    /**
     * Guards the view model listener so that recreated views do not add it again.
     */
    private boolean dataChangedListenerAdded = false;

    public RRInitialFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the observer of the latest adapter is unregistered here.
        if (adapter != null)
            adapter.unregisterDataSetObserver(dataSetObserver);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RideRegistrationFragmentFirstBinding.inflate(inflater, container, false);
        // The health-check area starts with its loading content; the journeyHasBeenCorrupted
        // observer in onViewCreated controls whether it is visible.
        RRHealthCheckComposeViewKt.setLoadingView(binding.rideRegistrationComposeHealthCheck);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(RideRegistrationViewModel.class);
        setListViewAdapter();
        if (adapter != null) {
            binding.rideRegistrationListview.setAdapter(adapter);
        }

        binding.rideRegistrationListview.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Converts the group and child pair into a flat position in viewModel.items, which is
            // what the edit screen takes.
            goToEditRide(adapter.getChildAbsolutePosition(groupPosition, childPosition));
            return true;
        });

        viewModel.journeyHasBeenCorrupted.observe(getViewLifecycleOwner(), b -> {
            if (b) {
                binding.rideRegistrationComposeHealthCheck.setVisibility(View.VISIBLE);
            } else {
                binding.rideRegistrationComposeHealthCheck.setVisibility(View.GONE);
            }
        });

        binding.rideRegistrationFragmentNewRideButton.setOnClickListener(view1 -> goToStartForm(true));

        // Called directly because the adapter's first notify happens before the observer is
        // registered.
        toggleCorrectView(view);

        MiscUtils.hideKeyboardFromFragment(getActivity(), view);
    }

    @Override
    public void onResume() {
        super.onResume();
        EMMA.getInstance().trackEvent(new EMMAEventRequest("mileage_tracker_overview"));
        // Runs after super.onResume has disabled the action bar buttons. Export is turned back on
        // when any item exists, counting items without a start date that the list itself leaves
        // out.
        if (viewModel.items.size() > 0)
            showExportButton();
        rideRegistrationInteractor.setActionbarTitle(getString(R.string.rideregistration_title));
    }

    public final void showExportButton() {
        rideRegistrationInteractor.enableExportRidesButton(this::goToExportRides);
    }


    public final void toggleCorrectView(@NonNull final View v) {
        final View placeholder = v.findViewById(R.id.ride_registration_empty_list_placeholder);
        final ListView currency = v.findViewById(R.id.ride_registration_listview);

        // A null adapter or zero groups shows the placeholder; INVISIBLE keeps the hidden view's
        // space in the layout.
        if (adapter != null && adapter.getGroupCount() != 0) {
            currency.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.INVISIBLE);
            showExportButton();
        } else {
            currency.setVisibility(View.INVISIBLE);
            placeholder.setVisibility(View.VISIBLE);
            setTitle(v, R.string.rideregistration_empty_title);
        }
        v.findViewById(R.id.ride_registration_fragment_new_ride_button).setVisibility(View.VISIBLE);
    }

    public final void setTitle(@NonNull View v, @StringRes int textID) {

        final TextView title = v.findViewById(R.id.ride_registration_title);
        title.setText(textID);
    }


    public final void setListViewAdapter() {


        adapter = new RRAdapter(getActivity(), viewModel, false);
        // Rebuilds the groups once more; no observer is attached yet, so toggleCorrectView is not
        // called from here.
        adapter.notifyDataSetChanged();
        // This runs on every view creation, so the listener holding this fragment is registered
        // only once per fragment instance.
        if (!dataChangedListenerAdded) {
            viewModel.addDataChangedListener(this::test);
            dataChangedListenerAdded = true;
        }

        addListDataChangeAdapter();
    }

    public final void test() {
        // Reads the adapter field at call time, so after the view is recreated the single listener
        // still drives the current adapter.
        adapter.notifyDataSetChanged();
    }

    public final void addListDataChangeAdapter() {
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Changes can arrive while no view exists, for instance after onDestroyView; in
                // that case nothing is toggled.
                if (getView() != null)
                    toggleCorrectView(getView());
            }
        };
        adapter.registerDataSetObserver(dataSetObserver);
    }

}
