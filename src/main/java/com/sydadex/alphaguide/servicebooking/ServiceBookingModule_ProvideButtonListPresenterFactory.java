/*
 * Factory for the module's provideButtonListPresenter binding. get() takes a
 * ServiceBookingPresenter from the held provider and returns it through the module as a
 * ButtonListPresenter. The static method does the same for a presenter already built, which is how
 * the component uses it. create() pairs a module with a presenter provider.
 */
package com.sydadex.alphaguide.servicebooking;

import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceBookingModule_ProvideButtonListPresenterFactory implements Factory<ButtonListPresenter> {
  public final ServiceBookingModule module;

  public final Provider<ServiceBookingPresenter> presenterProvider;

  public ServiceBookingModule_ProvideButtonListPresenterFactory(ServiceBookingModule module,
      Provider<ServiceBookingPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ButtonListPresenter get() {
    return provideButtonListPresenter(module, presenterProvider.get());
  }

  public static ServiceBookingModule_ProvideButtonListPresenterFactory create(
      ServiceBookingModule module, Provider<ServiceBookingPresenter> presenterProvider) {
    return new ServiceBookingModule_ProvideButtonListPresenterFactory(module, presenterProvider);
  }

  /**
   * The parameter is typed Object and cast to ServiceBookingPresenter, so any other type throws
   * ClassCastException at the cast; the component always passes a ServiceBookingPresenter.
   */
  public static ButtonListPresenter provideButtonListPresenter(ServiceBookingModule instance,
      Object presenter) {
    // A null return from the module throws here rather than reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideButtonListPresenter((ServiceBookingPresenter) presenter));
  }
}
