/*
 * Dagger factory for DamageReportLightDataManagerImpl. It reads a Context from its provider and
 * passes it to the constructor.
 */
package com.sydadex.alphaguide.damagereportlight;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DamageReportLightDataManagerImpl_Factory implements Factory<DamageReportLightDataManagerImpl> {
  public final Provider<Context> contextProvider;

  public DamageReportLightDataManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DamageReportLightDataManagerImpl get() {
    // The context is read from the provider on every get(), so each call returns a new manager.
    return newInstance(contextProvider.get());
  }

  public static DamageReportLightDataManagerImpl_Factory create(
      Provider<Context> contextProvider) {
    return new DamageReportLightDataManagerImpl_Factory(contextProvider);
  }

  public static DamageReportLightDataManagerImpl newInstance(@Nullable Context context) {
    return new DamageReportLightDataManagerImpl(context);
  }
}
