/*
 * Factory for ServiceBookingDataManagerImpl. get() pulls a Context from the held provider and
 * builds a new manager from it. create() wraps a provider in a factory, and newInstance() builds a
 * manager directly from a Context the caller already holds.
 */
package com.sydadex.alphaguide.servicebooking;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceBookingDataManagerImpl_Factory implements Factory<ServiceBookingDataManagerImpl> {
  public final Provider<Context> contextProvider;

  public ServiceBookingDataManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceBookingDataManagerImpl get() {
    // Nothing is cached: each get() asks the provider again and returns a new manager.
    return newInstance(contextProvider.get());
  }

  public static ServiceBookingDataManagerImpl_Factory create(
      Provider<Context> contextProvider) {
    return new ServiceBookingDataManagerImpl_Factory(contextProvider);
  }

  public static ServiceBookingDataManagerImpl newInstance(Context context) {
    return new ServiceBookingDataManagerImpl(context);
  }
}
