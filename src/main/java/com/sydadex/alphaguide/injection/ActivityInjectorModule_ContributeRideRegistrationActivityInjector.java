/*
 * Lets RideRegistrationActivity be injected through dagger.android by declaring a subcomponent for
 * it and binding that subcomponent's factory into the map keyed by activity class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.rideregistration.RideRegistrationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeRideRegistrationActivityInjector.RideRegistrationActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeRideRegistrationActivityInjector {
  private ActivityInjectorModule_ContributeRideRegistrationActivityInjector() {}

  /**
   * The key RideRegistrationActivity.class ties this factory to that activity. Injecting any other
   * class never reaches it.
   */
  @Binds
  @IntoMap
  @ClassKey(RideRegistrationActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RideRegistrationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RideRegistrationActivitySubcomponent extends AndroidInjector<RideRegistrationActivity> {
    /**
     * create(activity) binds the RideRegistrationActivity instance into a new subcomponent, which
     * then injects its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RideRegistrationActivity> {}
  }
}
