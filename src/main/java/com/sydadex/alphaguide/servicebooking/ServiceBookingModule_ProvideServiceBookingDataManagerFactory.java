/*
 * Factory for the module's provideServiceBookingDataManager binding. get() takes a
 * ServiceBookingDataManagerImpl from the held provider and returns it through the module as a
 * ButtonListDataManager. The static method does the same for a manager already built, and the
 * component calls it directly with a fresh manager. create() builds the factory from a module and
 * a manager provider.
 */
package com.sydadex.alphaguide.servicebooking;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceBookingModule_ProvideServiceBookingDataManagerFactory implements Factory<ButtonListDataManager> {
  public final ServiceBookingModule module;

  public final Provider<ServiceBookingDataManagerImpl> managerProvider;

  public ServiceBookingModule_ProvideServiceBookingDataManagerFactory(
      ServiceBookingModule module, Provider<ServiceBookingDataManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ButtonListDataManager get() {
    // Each get() asks the manager provider again, so whether managers are shared depends only on
    // that provider.
    return provideServiceBookingDataManager(module, managerProvider.get());
  }

  public static ServiceBookingModule_ProvideServiceBookingDataManagerFactory create(
      ServiceBookingModule module, Provider<ServiceBookingDataManagerImpl> managerProvider) {
    return new ServiceBookingModule_ProvideServiceBookingDataManagerFactory(module, managerProvider);
  }

  public static ButtonListDataManager provideServiceBookingDataManager(ServiceBookingModule instance,
      ServiceBookingDataManagerImpl manager) {
    // checkNotNullFromProvides turns a null result from the module into an immediate failure.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceBookingDataManager(manager));
  }
}
