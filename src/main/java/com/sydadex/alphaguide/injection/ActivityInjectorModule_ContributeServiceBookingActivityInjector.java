/*
 * Lets dagger-android inject ServiceBookingActivity. The module installs a subcomponent for that
 * activity and binds the subcomponent's factory into a map keyed by class. Each injection request
 * looks up this key and builds a new subcomponent for that activity instance.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.servicebooking.ServiceBookingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityInjectorModule_ContributeServiceBookingActivityInjector.ServiceBookingActivitySubcomponent
          .class
)
public abstract class ActivityInjectorModule_ContributeServiceBookingActivityInjector {
  /**
   * Private, so the module is never instantiated; Dagger only reads its annotations.
   */
  private ActivityInjectorModule_ContributeServiceBookingActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(ServiceBookingActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ServiceBookingActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ServiceBookingActivitySubcomponent
      extends AndroidInjector<ServiceBookingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServiceBookingActivity> {}
  }
}
