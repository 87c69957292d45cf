/*
 * Dagger factory that exposes a DamageReportLightFragment as a ButtonListFragment. It pairs a
 * module instance with a fragment provider and delegates to the module's provider method.
 */
package com.sydadex.alphaguide.damagereportlight;

import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DamageReportLightModule_ProvideButtonListFragmentFactory implements Factory<ButtonListFragment> {
  public final DamageReportLightModule module;

  public final Provider<DamageReportLightFragment> fragmentProvider;

  public DamageReportLightModule_ProvideButtonListFragmentFactory(DamageReportLightModule module,
      Provider<DamageReportLightFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ButtonListFragment get() {
    // The fragment is fetched from the provider on each get(); the factory holds no instance of
    // its own.
    return provideButtonListFragment(module, fragmentProvider.get());
  }

  public static DamageReportLightModule_ProvideButtonListFragmentFactory create(
      DamageReportLightModule module, Provider<DamageReportLightFragment> fragmentProvider) {
    return new DamageReportLightModule_ProvideButtonListFragmentFactory(module, fragmentProvider);
  }

  public static ButtonListFragment provideButtonListFragment(DamageReportLightModule instance,
      DamageReportLightFragment fragment) {
    // The module returns its argument, so a null fragment from the provider ends in
    // NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideButtonListFragment(fragment));
  }
}
