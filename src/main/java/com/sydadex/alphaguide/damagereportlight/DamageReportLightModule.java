/*
 * Binds this screen's concrete types to the shared button-list types: the fragment, presenter and
 * data manager are each returned unchanged as ButtonListFragment, ButtonListPresenter and
 * ButtonListDataManager.
 */
package com.sydadex.alphaguide.damagereportlight;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;

import dagger.Provides;

@dagger.Module
class DamageReportLightModule {

    /**
     * The constructor is public and takes no arguments, which lets the component builder and
     * DamageReportLightModule_Proxy create it.
     */
    public DamageReportLightModule() {
    }

    @Provides
    public ButtonListFragment provideButtonListFragment(DamageReportLightFragment fragment) {
        return fragment;
    }

    @Provides
    public ButtonListPresenter provideButtonListPresenter(DamageReportLightPresenter presenter) {
        return presenter;
    }

    @Provides
    public ButtonListDataManager provideDamageReportLightDataManager(DamageReportLightDataManagerImpl damageReportLightDataManager) {
        return damageReportLightDataManager;
    }
}
