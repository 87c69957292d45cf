/*
 * Registers EndOfTermReminderFragment with dagger-android by pairing a per-fragment subcomponent
 * with a map entry keyed by the fragment class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.endofterm.EndOfTermReminderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeEndOfTermReminderFragment
          .EndOfTermReminderFragmentSubcomponent
          .class
)
public abstract class FragmentInjectorModule_ContributeEndOfTermReminderFragment {
  private FragmentInjectorModule_ContributeEndOfTermReminderFragment() {}

  /**
   * IntoMap with ClassKey makes this one entry in the map declared by AndroidInjectionModule. Two
   * bindings under the same key would fail at compile time.
   */
  @Binds
  @IntoMap
  @ClassKey(EndOfTermReminderFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EndOfTermReminderFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EndOfTermReminderFragmentSubcomponent
      extends AndroidInjector<EndOfTermReminderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EndOfTermReminderFragment> {}
  }
}
