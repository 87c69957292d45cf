/*
 * Declares the subcomponent that injects InsuranceActivity's members and binds its factory into
 * the injector-factory map.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.insurance.InsuranceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeInsuranceActivityInjector.InsuranceActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeInsuranceActivityInjector {
  private ActivityInjectorModule_ContributeInsuranceActivityInjector() {}

  /**
   * The map key InsuranceActivity.class is what dagger.android matches against the activity it is
   * asked to inject.
   */
  @Binds
  @IntoMap
  @ClassKey(InsuranceActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InsuranceActivitySubcomponent.Factory builder);

  /**
   * With no modules of its own, this subcomponent resolves every dependency of InsuranceActivity
   * from the parent component.
   */
  @Subcomponent
  public interface InsuranceActivitySubcomponent extends AndroidInjector<InsuranceActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InsuranceActivity> {}
  }
}
