/*
 * Dagger factory for DamageReportLightPresenter. It takes a ButtonListDataManager from its
 * provider and calls the @Inject constructor.
 */
package com.sydadex.alphaguide.damagereportlight;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DamageReportLightPresenter_Factory implements Factory<DamageReportLightPresenter> {
  public final Provider<ButtonListDataManager> dataManagerProvider;

  public DamageReportLightPresenter_Factory(Provider<ButtonListDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DamageReportLightPresenter get() {
    // Each get() reads the provider again and builds a new presenter around whatever manager it
    // returns.
    return newInstance(dataManagerProvider.get());
  }

  public static DamageReportLightPresenter_Factory create(
      Provider<ButtonListDataManager> dataManagerProvider) {
    return new DamageReportLightPresenter_Factory(dataManagerProvider);
  }

  // Usable without a factory instance; it adds nothing beyond the constructor call, with no
  // caching or null check.
  public static DamageReportLightPresenter newInstance(ButtonListDataManager dataManager) {
    return new DamageReportLightPresenter(dataManager);
  }
}
