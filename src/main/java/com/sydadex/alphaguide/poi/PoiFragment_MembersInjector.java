/*
 * Fills PoiFragment's presenter field from a provider. injectMembers fetches a presenter from the
 * provider and assigns it straight to the public field, so the field has to stay visible to this
 * package.
 */
package com.sydadex.alphaguide.poi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiFragment_MembersInjector implements MembersInjector<PoiFragment> {
  public final Provider<PoiMvp.Presenter> presenterProvider;

  public PoiFragment_MembersInjector(Provider<PoiMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PoiFragment> create(
      Provider<PoiMvp.Presenter> presenterProvider) {
    return new PoiFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PoiFragment instance) {
    // Whether each call yields a new presenter depends on the provider's own scoping.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.sydadex.alphaguide.poi.PoiFragment.presenter")
  public static void injectPresenter(PoiFragment instance, PoiMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
