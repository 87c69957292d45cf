/*
 * Builds FormsPresenter instances for Dagger from one provider for the data manager and one for
 * the location manager.
 */
package com.sydadex.alphaguide.forms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * get asks both providers for a value on every call and passes the values to newInstance, so each
 * call yields a new presenter. create only wraps the providers, and newInstance constructs a
 * presenter from dependencies that are already available.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FormsPresenter_Factory implements Factory<FormsPresenter> {
  public final Provider<FormsDataManager> dataManagerProvider;

  public final Provider<FormsLocationManager> locationManagerProvider;

  public FormsPresenter_Factory(Provider<FormsDataManager> dataManagerProvider,
      Provider<FormsLocationManager> locationManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public FormsPresenter get() {
    return newInstance(dataManagerProvider.get(), locationManagerProvider.get());
  }

  public static FormsPresenter_Factory create(Provider<FormsDataManager> dataManagerProvider,
      Provider<FormsLocationManager> locationManagerProvider) {
    return new FormsPresenter_Factory(dataManagerProvider, locationManagerProvider);
  }

  public static FormsPresenter newInstance(FormsDataManager dataManager,
      FormsLocationManager locationManager) {
    return new FormsPresenter(dataManager, locationManager);
  }
}
