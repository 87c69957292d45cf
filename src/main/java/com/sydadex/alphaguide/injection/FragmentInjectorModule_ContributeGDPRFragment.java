/*
 * Map entry and subcomponent that let dagger-android inject GDPRFragment, with one subcomponent
 * per injected fragment.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.settings.GDPRFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeGDPRFragment.GDPRFragmentSubcomponent.class
)
public abstract class FragmentInjectorModule_ContributeGDPRFragment {
  private FragmentInjectorModule_ContributeGDPRFragment() {}

  @Binds
  @IntoMap
  @ClassKey(GDPRFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GDPRFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface GDPRFragmentSubcomponent extends AndroidInjector<GDPRFragment> {
    /**
     * Dagger generates the implementation. The factory's create method receives the fragment and
     * returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GDPRFragment> {}
  }
}
