/*
 * Declares the Dagger component for this screen: it needs ApplicationComponent, takes bindings
 * from DamageReportLightModule, and can inject DamageReportLightFragment.
 */
package com.sydadex.alphaguide.damagereportlight;

import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.sydadex.alphaguide.injection.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = DamageReportLightModule.class
)
interface DamageReportLightComponent {

    void inject(DamageReportLightFragment fragment);
}
