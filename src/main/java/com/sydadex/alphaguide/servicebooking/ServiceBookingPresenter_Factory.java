/*
 * Factory for ServiceBookingPresenter. get() pulls a data manager from the held provider and makes
 * a new presenter on each call. newInstance() builds one directly from a manager the caller
 * supplies, and create() wraps a provider in a factory.
 */
package com.sydadex.alphaguide.servicebooking;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceBookingPresenter_Factory implements Factory<ServiceBookingPresenter> {
  public final Provider<ButtonListDataManager> dataManagerProvider;

  public ServiceBookingPresenter_Factory(Provider<ButtonListDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ServiceBookingPresenter get() {
    // Presenters built here share a data manager only if the provider returns the same one each
    // time.
    return newInstance(dataManagerProvider.get());
  }

  public static ServiceBookingPresenter_Factory create(
      Provider<ButtonListDataManager> dataManagerProvider) {
    return new ServiceBookingPresenter_Factory(dataManagerProvider);
  }

  public static ServiceBookingPresenter newInstance(ButtonListDataManager dataManager) {
    return new ServiceBookingPresenter(dataManager);
  }
}
