/*
 * Button-list presenter for the service-booking screen; it adds no behaviour and passes its data
 * manager straight to ButtonListPresenter, and its @Inject constructor lets the injector build it.
 */
package com.sydadex.alphaguide.servicebooking;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;

import javax.inject.Inject;

class ServiceBookingPresenter extends ButtonListPresenter {

    @Inject
    public ServiceBookingPresenter(ButtonListDataManager dataManager) {
        super(dataManager);
    }

}
