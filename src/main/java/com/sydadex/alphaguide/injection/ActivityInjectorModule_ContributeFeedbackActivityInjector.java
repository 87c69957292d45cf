/*
 * Provides FeedbackActivity with an injection subcomponent and registers its factory in the
 * class-keyed injector-factory map.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.feedback.FeedbackActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeFeedbackActivityInjector.FeedbackActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeFeedbackActivityInjector {
  /**
   * Never instantiated; Dagger reads only the annotations.
   */
  private ActivityInjectorModule_ContributeFeedbackActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(FeedbackActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedbackActivitySubcomponent.Factory builder);

  /**
   * Each create call on Factory yields a new instance of this subcomponent, which then injects one
   * FeedbackActivity and holds no bindings of its own.
   */
  @Subcomponent
  public interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedbackActivity> {}
  }
}
