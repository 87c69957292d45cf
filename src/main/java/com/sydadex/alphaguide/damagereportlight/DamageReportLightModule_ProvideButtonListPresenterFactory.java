/*
 * Dagger factory that exposes a DamageReportLightPresenter as a ButtonListPresenter, pulling the
 * presenter from a provider and passing it through the module.
 */
package com.sydadex.alphaguide.damagereportlight;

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
public final class DamageReportLightModule_ProvideButtonListPresenterFactory implements Factory<ButtonListPresenter> {
  public final DamageReportLightModule module;

  public final Provider<DamageReportLightPresenter> presenterProvider;

  public DamageReportLightModule_ProvideButtonListPresenterFactory(
      DamageReportLightModule module,
      Provider<DamageReportLightPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ButtonListPresenter get() {
    // Each get() asks the provider again, so whether the presenter is shared depends on that
    // provider.
    return provideButtonListPresenter(module, presenterProvider.get());
  }

  public static DamageReportLightModule_ProvideButtonListPresenterFactory create(
      DamageReportLightModule module, Provider<DamageReportLightPresenter> presenterProvider) {
    return new DamageReportLightModule_ProvideButtonListPresenterFactory(module, presenterProvider);
  }

  /**
   * The presenter parameter is typed Object and cast inside. Passing any other type throws
   * ClassCastException, while a null passes the cast and then fails the not-null check. The
   * component calls this directly with a new presenter.
   */
  public static ButtonListPresenter provideButtonListPresenter(DamageReportLightModule instance,
      Object presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideButtonListPresenter((DamageReportLightPresenter) presenter));
  }
}
