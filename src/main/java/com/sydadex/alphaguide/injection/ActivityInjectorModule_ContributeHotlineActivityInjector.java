/*
 * Wires HotlineActivity into dagger.android: a subcomponent that injects it and a factory entry
 * keyed by its class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.hotline.HotlineActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeHotlineActivityInjector.HotlineActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeHotlineActivityInjector {
  private ActivityInjectorModule_ContributeHotlineActivityInjector() {}

  /**
   * Removing this entry would leave HotlineActivity with no factory, and injecting it through
   * dagger.android would then fail at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(HotlineActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HotlineActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface HotlineActivitySubcomponent extends AndroidInjector<HotlineActivity> {
    /**
     * The factory's create takes the HotlineActivity instance itself.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HotlineActivity> {}
  }
}
