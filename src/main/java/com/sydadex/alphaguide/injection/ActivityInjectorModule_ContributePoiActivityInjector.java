/*
 * Declares how PoiActivity is injected: a dedicated subcomponent whose factory is bound into the
 * class-keyed map.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.poi.PoiActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributePoiActivityInjector.PoiActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributePoiActivityInjector {
  private ActivityInjectorModule_ContributePoiActivityInjector() {}

  /**
   * One entry per activity class. A second binding for PoiActivity.class in the same component
   * would be a duplicate key that Dagger rejects.
   */
  @Binds
  @IntoMap
  @ClassKey(PoiActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PoiActivitySubcomponent.Factory builder);

  /**
   * The subcomponent lists no modules, so PoiActivity's dependencies come from the parent
   * component.
   */
  @Subcomponent
  public interface PoiActivitySubcomponent extends AndroidInjector<PoiActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PoiActivity> {}
  }
}
