/*
 * Shows the service-booking screen by giving the shared button-list activity a
 * ServiceBookingFragment and the servicebooking_activity layout.
 */
package com.sydadex.alphaguide.servicebooking;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.common.buttonlist.ButtonListActivity;

/**
 * Hosts the {@link ServiceBookingFragment}.
 */
public class ServiceBookingActivity extends ButtonListActivity {

    @Override
    public Fragment newFragmentInstance() {
        // Returns a new fragment on each call rather than a shared instance.
        return new ServiceBookingFragment();
    }

    @Override
    @LayoutRes
    public int getActivityLayoutId() {
        return com.sydadex.alphaguide.R.layout.servicebooking_activity;
    }

    @Override
    public void gotoLogin() {
    }

}
