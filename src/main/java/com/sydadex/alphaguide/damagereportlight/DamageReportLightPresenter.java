/*
 * Button-list presenter for the damage-report-light screen. It hands its data manager to the base
 * class and reports that no contract is needed.
 */
package com.sydadex.alphaguide.damagereportlight;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;

import javax.inject.Inject;

class DamageReportLightPresenter extends ButtonListPresenter {

    @Inject
    public DamageReportLightPresenter(ButtonListDataManager dataManager) {
        super(dataManager);
    }

    @Override
    public boolean isContractNeeded() {
        return false;
    }
}
