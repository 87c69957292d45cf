/*
 * Dagger factory that exposes DamageReportLightDataManagerImpl as ButtonListDataManager. It gets
 * the manager from a provider and routes it through the module's provider method.
 */
package com.sydadex.alphaguide.damagereportlight;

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
public final class DamageReportLightModule_ProvideDamageReportLightDataManagerFactory implements Factory<ButtonListDataManager> {
  public final DamageReportLightModule module;

  public final Provider<DamageReportLightDataManagerImpl> managerProvider;

  public DamageReportLightModule_ProvideDamageReportLightDataManagerFactory(
      DamageReportLightModule module,
      Provider<DamageReportLightDataManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ButtonListDataManager get() {
    // A new lookup from managerProvider on every call; with the plain manager factory, that means
    // a new manager, since that factory makes one per get().
    return provideDamageReportLightDataManager(module, managerProvider.get());
  }

  public static DamageReportLightModule_ProvideDamageReportLightDataManagerFactory create(
      DamageReportLightModule module,
      Provider<DamageReportLightDataManagerImpl> managerProvider) {
    return new DamageReportLightModule_ProvideDamageReportLightDataManagerFactory(module, managerProvider);
  }

  /**
   * The component's buttonListDataManager() calls this static method directly, skipping the
   * factory instance. A null result from the module throws NullPointerException.
   */
  public static ButtonListDataManager provideDamageReportLightDataManager(
      DamageReportLightModule instance, DamageReportLightDataManagerImpl manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDamageReportLightDataManager(manager));
  }
}
