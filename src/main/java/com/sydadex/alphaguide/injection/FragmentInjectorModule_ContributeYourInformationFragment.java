/*
 * Provides the injector for YourInformationFragment. Dagger builds the nested subcomponent and its
 * factory, and this module adds that factory to the class-keyed map.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.damagereport.YourInformationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeYourInformationFragment.YourInformationFragmentSubcomponent
          .class
)
public abstract class FragmentInjectorModule_ContributeYourInformationFragment {
  private FragmentInjectorModule_ContributeYourInformationFragment() {}

  /**
   * Each call through the dispatching injector uses this factory to make a fresh subcomponent for
   * the given fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(YourInformationFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      YourInformationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface YourInformationFragmentSubcomponent
      extends AndroidInjector<YourInformationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<YourInformationFragment> {}
  }
}
