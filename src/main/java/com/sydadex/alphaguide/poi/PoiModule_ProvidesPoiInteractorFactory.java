/*
 * Factory that hands out the interactor held by a PoiModule, rejecting a null value at lookup
 * time.
 */
package com.sydadex.alphaguide.poi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiModule_ProvidesPoiInteractorFactory implements Factory<PoiInteractor> {
  public final PoiModule module;

  public PoiModule_ProvidesPoiInteractorFactory(PoiModule module) {
    this.module = module;
  }

  @Override
  public PoiInteractor get() {
    return providesPoiInteractor(module);
  }

  public static PoiModule_ProvidesPoiInteractorFactory create(PoiModule module) {
    return new PoiModule_ProvidesPoiInteractorFactory(module);
  }

  public static PoiInteractor providesPoiInteractor(PoiModule instance) {
    // Throws NullPointerException if the module returns null; the @NonNull on PoiModule's
    // constructor is not checked at runtime.
    return Preconditions.checkNotNullFromProvides(instance.providesPoiInteractor());
  }
}
