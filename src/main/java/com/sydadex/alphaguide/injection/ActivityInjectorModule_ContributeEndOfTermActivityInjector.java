/*
 * Declares the injection subcomponent for EndOfTermActivity and binds its factory into the map
 * that dagger.android consults by activity class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.endofterm.EndOfTermActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeEndOfTermActivityInjector.EndOfTermActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeEndOfTermActivityInjector {
  private ActivityInjectorModule_ContributeEndOfTermActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(EndOfTermActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EndOfTermActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface EndOfTermActivitySubcomponent extends AndroidInjector<EndOfTermActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EndOfTermActivity> {}
  }
}
