/*
 * Wires SettingsActivity into dagger-android by declaring a subcomponent for it and adding the
 * subcomponent factory to the class-keyed injector map.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.settings.SettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityInjectorModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent
          .class
)
public abstract class ActivityInjectorModule_ContributeSettingsActivityInjector {
  private ActivityInjectorModule_ContributeSettingsActivityInjector() {}

  /**
   * Binds re-exposes the generated factory under the wildcard type the map expects. Lookup uses
   * the exact runtime class, so a subclass of SettingsActivity would find no entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
  }
}
