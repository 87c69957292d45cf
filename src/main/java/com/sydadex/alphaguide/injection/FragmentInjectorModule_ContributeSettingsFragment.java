/*
 * Registers SettingsFragment with dagger-android, giving it its own subcomponent and a class-keyed
 * factory binding.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.settings.SettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FragmentInjectorModule_ContributeSettingsFragment.SettingsFragmentSubcomponent
      .class
)
public abstract class FragmentInjectorModule_ContributeSettingsFragment {
  /**
   * Only Dagger reads this module; the private constructor keeps it from being instantiated.
   */
  private FragmentInjectorModule_ContributeSettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Factory builder);

  /**
   * Carries no modules of its own, so it sees only bindings from its parent graph.
   */
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
