/*
 * Declares the per-activity component for the service-booking screen, which takes app-wide objects
 * from ApplicationComponent and screen bindings from ServiceBookingModule.
 */
package com.sydadex.alphaguide.servicebooking;

import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.sydadex.alphaguide.injection.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ServiceBookingModule.class)
interface ServiceBookingComponent {

    void inject(ServiceBookingFragment serviceBookingFragment);
}
