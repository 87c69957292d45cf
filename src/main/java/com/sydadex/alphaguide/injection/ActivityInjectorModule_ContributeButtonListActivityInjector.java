/*
 * Registers a subcomponent and its factory so that ButtonListActivity instances can have their
 * members injected.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.common.buttonlist.ButtonListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeButtonListActivityInjector.ButtonListActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeButtonListActivityInjector {
  private ActivityInjectorModule_ContributeButtonListActivityInjector() {}

  /**
   * Binds the factory into the injector-factory map under ButtonListActivity.class. A second
   * binding with the same key in one component is rejected by Dagger.
   */
  @Binds
  @IntoMap
  @ClassKey(ButtonListActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ButtonListActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ButtonListActivitySubcomponent extends AndroidInjector<ButtonListActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ButtonListActivity> {}
  }
}
