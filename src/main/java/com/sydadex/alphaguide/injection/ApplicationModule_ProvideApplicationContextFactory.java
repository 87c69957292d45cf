/*
 * Dagger factory that supplies the application Context from ApplicationModule and fails instead of
 * passing on a null result.
 */
package com.sydadex.alphaguide.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  /**
   * Kept so every get call reaches the same module instance.
   */
  public final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Each call asks the module again; nothing is cached in this factory.
    return provideApplicationContext(module);
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(ApplicationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the provider method returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
