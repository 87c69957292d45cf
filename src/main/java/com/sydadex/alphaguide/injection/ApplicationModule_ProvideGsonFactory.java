/*
 * Dagger factory that hands out the Gson held by ApplicationModule, calling the module's provides
 * method on every get.
 */
package com.sydadex.alphaguide.injection;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  /**
   * Kept so that get can reach the module's shared Gson field.
   */
  public final ApplicationModule module;

  public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ApplicationModule_ProvideGsonFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(ApplicationModule instance) {
    // A null from the module ends in a NullPointerException here rather than in an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
