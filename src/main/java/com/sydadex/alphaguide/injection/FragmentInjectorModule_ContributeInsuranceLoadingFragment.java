/*
 * Lets dagger-android inject InsuranceLoadingFragment. The module installs a subcomponent for it
 * and publishes the subcomponent's factory under the fragment's class in the injector map.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.insurance.InsuranceLoadingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeInsuranceLoadingFragment.InsuranceLoadingFragmentSubcomponent
          .class
)
public abstract class FragmentInjectorModule_ContributeInsuranceLoadingFragment {
  private FragmentInjectorModule_ContributeInsuranceLoadingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(InsuranceLoadingFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InsuranceLoadingFragmentSubcomponent.Factory builder);

  /**
   * Its parent is the root singleton graph, so anything it injects comes from the application
   * bindings.
   */
  @Subcomponent
  public interface InsuranceLoadingFragmentSubcomponent
      extends AndroidInjector<InsuranceLoadingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InsuranceLoadingFragment> {}
  }
}
