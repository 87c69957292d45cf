/*
 * Registers MyCarsFragment with dagger-android by binding its subcomponent factory under the
 * fragment's class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.settings.MyCarsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentInjectorModule_MyCarsFragment.MyCarsFragmentSubcomponent.class
)
public abstract class FragmentInjectorModule_MyCarsFragment {
  /**
   * Private, so the module is never instantiated.
   */
  private FragmentInjectorModule_MyCarsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MyCarsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyCarsFragmentSubcomponent.Factory builder);

  /**
   * A Subcomponent annotation with no modules or scope means injection draws only on the parent
   * graph.
   */
  @Subcomponent
  public interface MyCarsFragmentSubcomponent extends AndroidInjector<MyCarsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyCarsFragment> {}
  }
}
