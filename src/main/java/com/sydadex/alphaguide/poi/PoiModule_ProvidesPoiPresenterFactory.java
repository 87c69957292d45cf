/*
 * Factory producing the PoiMvp.Presenter binding: each get asks the PoiPresenter provider for an
 * instance, passes it through the module's provides method and rejects a null result.
 */
package com.sydadex.alphaguide.poi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiModule_ProvidesPoiPresenterFactory implements Factory<PoiMvp.Presenter> {
  public final PoiModule module;

  public final Provider<PoiPresenter> poiPresenterProvider;

  public PoiModule_ProvidesPoiPresenterFactory(PoiModule module,
      Provider<PoiPresenter> poiPresenterProvider) {
    this.module = module;
    this.poiPresenterProvider = poiPresenterProvider;
  }

  @Override
  public PoiMvp.Presenter get() {
    // The presenter provider is queried on every get, so instance reuse depends on that provider's
    // scoping.
    return providesPoiPresenter(module, poiPresenterProvider.get());
  }

  public static PoiModule_ProvidesPoiPresenterFactory create(PoiModule module,
      Provider<PoiPresenter> poiPresenterProvider) {
    return new PoiModule_ProvidesPoiPresenterFactory(module, poiPresenterProvider);
  }

  // The presenter arrives typed as Object and is cast back to PoiPresenter before the module call;
  // a value of any other type throws ClassCastException.
  public static PoiMvp.Presenter providesPoiPresenter(PoiModule instance,
      Object poiPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.providesPoiPresenter((PoiPresenter) poiPresenter));
  }
}
