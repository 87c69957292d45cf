/*
 * Subcomponent and map binding through which dagger-android injects LoginBaseFragment, alongside
 * the direct inject method on ApplicationComponent.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.myalphabet.LoginBaseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeLoginBaseFragment.LoginBaseFragmentSubcomponent.class
)
public abstract class FragmentInjectorModule_ContributeLoginBaseFragment {
  private FragmentInjectorModule_ContributeLoginBaseFragment() {}

  /**
   * Without this entry, dispatching injection of LoginBaseFragment would find no factory for its
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginBaseFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginBaseFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LoginBaseFragmentSubcomponent extends AndroidInjector<LoginBaseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginBaseFragment> {}
  }
}
