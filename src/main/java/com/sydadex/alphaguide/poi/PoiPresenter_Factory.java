/*
 * Builds PoiPresenter instances for Dagger: it holds a provider of PoiInteractor and passes its
 * result to newInstance, which calls the injected constructor directly, while create wraps a given
 * provider into a factory.
 */
package com.sydadex.alphaguide.poi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PoiPresenter_Factory implements Factory<PoiPresenter> {
  public final Provider<PoiInteractor> interactorProvider;

  public PoiPresenter_Factory(Provider<PoiInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PoiPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static PoiPresenter_Factory create(Provider<PoiInteractor> interactorProvider) {
    return new PoiPresenter_Factory(interactorProvider);
  }

  public static PoiPresenter newInstance(PoiInteractor interactor) {
    return new PoiPresenter(interactor);
  }
}
