/*
 * Binds the service-booking types to the shared button-list types: each provider method returns
 * its argument unchanged, typed as ButtonListDataManager, ButtonListFragment or
 * ButtonListPresenter.
 */
package com.sydadex.alphaguide.servicebooking;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
class ServiceBookingModule {

    /**
     * The module holds no fields, so any instance gives the same bindings.
     */
    public ServiceBookingModule() {
    }

    @Provides
    public ButtonListDataManager provideServiceBookingDataManager(ServiceBookingDataManagerImpl manager) {
        return manager;
    }

    @Provides
    public ButtonListFragment provideButtonListFragment(ServiceBookingFragment fragment) {
        return fragment;
    }

    @Provides
    public ButtonListPresenter provideButtonListPresenter(ServiceBookingPresenter presenter) {
        return presenter;
    }

}
