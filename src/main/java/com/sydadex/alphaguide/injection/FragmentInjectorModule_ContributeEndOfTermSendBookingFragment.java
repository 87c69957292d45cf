/*
 * Gives EndOfTermSendBookingFragment its own injector. Dagger implements the nested subcomponent
 * and its factory, and this module publishes that factory under the fragment's class key.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.endofterm.EndOfTermSendBookingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeEndOfTermSendBookingFragment
          .EndOfTermSendBookingFragmentSubcomponent
          .class
)
public abstract class FragmentInjectorModule_ContributeEndOfTermSendBookingFragment {
  /**
   * Private, because the module is used only through its annotations.
   */
  private FragmentInjectorModule_ContributeEndOfTermSendBookingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EndOfTermSendBookingFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EndOfTermSendBookingFragmentSubcomponent.Factory builder);

  /**
   * Inherits inject from AndroidInjector, so the subcomponent exposes only members injection for
   * that fragment.
   */
  @Subcomponent
  public interface EndOfTermSendBookingFragmentSubcomponent
      extends AndroidInjector<EndOfTermSendBookingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EndOfTermSendBookingFragment> {}
  }
}
