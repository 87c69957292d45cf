/*
 * Declares the injector for EndOfTermSummaryFragment: a subcomponent installed by this module,
 * with its factory added to the class-keyed map that dispatching injection reads.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.endofterm.EndOfTermSummaryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeEndOfTermSummaryFragment
          .EndOfTermSummaryFragmentSubcomponent
          .class
)
public abstract class FragmentInjectorModule_ContributeEndOfTermSummaryFragment {
  private FragmentInjectorModule_ContributeEndOfTermSummaryFragment() {}

  /**
   * The parameter is the subcomponent factory that Dagger generates; Binds just exposes it as an
   * AndroidInjector.Factory of unknown type.
   */
  @Binds
  @IntoMap
  @ClassKey(EndOfTermSummaryFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EndOfTermSummaryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EndOfTermSummaryFragmentSubcomponent
      extends AndroidInjector<EndOfTermSummaryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EndOfTermSummaryFragment> {}
  }
}
