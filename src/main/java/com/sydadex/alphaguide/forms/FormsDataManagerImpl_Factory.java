/*
 * Dagger-generated factory that builds FormsDataManagerImpl from a context provider and a cars
 * repository provider. get() asks both providers anew on every call and returns a new instance,
 * and the static newInstance lets generated components call the constructor directly.
 */
package com.sydadex.alphaguide.forms;

import android.content.Context;

import com.sydadex.alphaguide.car.domain.CarContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FormsDataManagerImpl_Factory implements Factory<FormsDataManagerImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<CarContract> carsRepositoryProvider;

  public FormsDataManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<CarContract> carsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.carsRepositoryProvider = carsRepositoryProvider;
  }

  @Override
  public FormsDataManagerImpl get() {
    // Providers are queried in constructor order: context first, then repository.
    return newInstance(contextProvider.get(), carsRepositoryProvider.get());
  }

  public static FormsDataManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<CarContract> carsRepositoryProvider) {
    return new FormsDataManagerImpl_Factory(contextProvider, carsRepositoryProvider);
  }

  public static FormsDataManagerImpl newInstance(Context context, CarContract carsRepository) {
    // No scoping or caching: each call creates a separate instance with its own mock flag.
    return new FormsDataManagerImpl(context, carsRepository);
  }
}
