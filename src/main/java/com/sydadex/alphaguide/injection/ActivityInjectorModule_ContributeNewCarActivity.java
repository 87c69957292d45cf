/*
 * Gives NewCarActivity an injection subcomponent and registers its factory under
 * NewCarActivity.class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.car.NewCarActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeNewCarActivity.NewCarActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeNewCarActivity {
  private ActivityInjectorModule_ContributeNewCarActivity() {}

  /**
   * Only the key class and the factory type matter; the method has no body and is never called.
   */
  @Binds
  @IntoMap
  @ClassKey(NewCarActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewCarActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface NewCarActivitySubcomponent extends AndroidInjector<NewCarActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewCarActivity> {}
  }
}
