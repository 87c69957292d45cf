/*
 * Gives DamageReportActivity its own injection subcomponent and registers that subcomponent's
 * factory by class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.damagereport.DamageReportActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeDamageReportActivityInjector.DamageReportActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeDamageReportActivityInjector {
  /**
   * The class only carries annotations for Dagger, so the private constructor keeps it from being
   * instantiated.
   */
  private ActivityInjectorModule_ContributeDamageReportActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(DamageReportActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DamageReportActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DamageReportActivitySubcomponent extends AndroidInjector<DamageReportActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DamageReportActivity> {}
  }
}
