/*
 * Connects FeedbackFragment to dagger-android by installing its subcomponent and mapping the
 * fragment class to the subcomponent factory.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.feedback.FeedbackFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      FragmentInjectorModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.class
)
public abstract class FragmentInjectorModule_ContributeFeedbackFragment {
  private FragmentInjectorModule_ContributeFeedbackFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FeedbackFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedbackFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FeedbackFragmentSubcomponent extends AndroidInjector<FeedbackFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedbackFragment> {}
  }
}
