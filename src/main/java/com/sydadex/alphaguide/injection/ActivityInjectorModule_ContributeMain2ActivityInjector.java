/*
 * Registers an injection subcomponent for Main2Activity and binds its factory into the map keyed
 * by activity class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.redesign.Main2Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeMain2ActivityInjector.Main2ActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeMain2ActivityInjector {
  private ActivityInjectorModule_ContributeMain2ActivityInjector() {}

  /**
   * The map entry keyed by Main2Activity.class lets the dispatching injector select this factory
   * when it is given a Main2Activity.
   */
  @Binds
  @IntoMap
  @ClassKey(Main2Activity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Main2ActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface Main2ActivitySubcomponent extends AndroidInjector<Main2Activity> {
    /**
     * The factory's create takes the Main2Activity instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Main2Activity> {}
  }
}
