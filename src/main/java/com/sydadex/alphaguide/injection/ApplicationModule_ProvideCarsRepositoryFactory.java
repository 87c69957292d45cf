/*
 * Adapts ApplicationModule.provideCarsRepository to Dagger's Factory so the component can fetch a
 * CarContract. Both get and the static helper call the module and reject a null result.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.car.domain.CarContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata records Singleton, so the component caches one result per component.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideCarsRepositoryFactory implements Factory<CarContract> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideCarsRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CarContract get() {
    return provideCarsRepository(module);
  }

  public static ApplicationModule_ProvideCarsRepositoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCarsRepositoryFactory(module);
  }

  public static CarContract provideCarsRepository(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null, because the provides method is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideCarsRepository());
  }
}
