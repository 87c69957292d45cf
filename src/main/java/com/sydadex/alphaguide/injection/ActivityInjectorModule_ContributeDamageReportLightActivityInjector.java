/*
 * Connects DamageReportLightActivity to dagger.android by declaring a subcomponent for it and
 * placing that subcomponent's factory in the class-keyed map.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.damagereportlight.DamageReportLightActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeDamageReportLightActivityInjector.DamageReportLightActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeDamageReportLightActivityInjector {
  private ActivityInjectorModule_ContributeDamageReportLightActivityInjector() {}

  /**
   * dagger.android finds this factory by the activity's class, keyed here as
   * DamageReportLightActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(DamageReportLightActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DamageReportLightActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DamageReportLightActivitySubcomponent extends AndroidInjector<DamageReportLightActivity> {
    /**
     * create(activity) binds the given instance into a fresh subcomponent, so each injection
     * request builds its own graph for that one activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DamageReportLightActivity> {}
  }
}
