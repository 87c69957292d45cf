/*
 * Registration for DeleteAccountAndInformationFragment. A subcomponent whose factory takes the
 * fragment instance is bound into the class-keyed injector map, so dispatching injection can find
 * it by the fragment's class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.settings.DeleteAccountAndInformationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment
          .DeleteAccountAndInformationFragmentSubcomponent
          .class
)
public abstract class FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment {
  /**
   * Blocks instantiation of the module.
   */
  private FragmentInjectorModule_ContributeDeleteAccountAndInformationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DeleteAccountAndInformationFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeleteAccountAndInformationFragmentSubcomponent.Factory builder);

  /**
   * Created once per injection call; the fragment passed to the factory is the one whose members
   * get injected.
   */
  @Subcomponent
  public interface DeleteAccountAndInformationFragmentSubcomponent
      extends AndroidInjector<DeleteAccountAndInformationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeleteAccountAndInformationFragment> {}
  }
}
