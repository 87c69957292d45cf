/*
 * Dagger MembersInjector that sets the carsRepository field of a MyCarsFragment to a CarContract
 * taken from a provider. create wraps the provider in an injector, and injectMembers pulls one
 * value and passes it to the static injectCarsRepository, which assigns the field directly.
 */
package com.sydadex.alphaguide.settings;

import com.sydadex.alphaguide.car.domain.CarContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MyCarsFragment_MembersInjector implements MembersInjector<MyCarsFragment> {
  public final Provider<CarContract> carsRepositoryProvider;

  public MyCarsFragment_MembersInjector(Provider<CarContract> carsRepositoryProvider) {
    this.carsRepositoryProvider = carsRepositoryProvider;
  }

  public static MembersInjector<MyCarsFragment> create(
      Provider<CarContract> carsRepositoryProvider) {
    return new MyCarsFragment_MembersInjector(carsRepositoryProvider);
  }

  @Override
  public void injectMembers(MyCarsFragment instance) {
    // get() runs on each injection; whether repeated calls share one instance depends on the
    // provider's binding.
    injectCarsRepository(instance, carsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.sydadex.alphaguide.settings.MyCarsFragment.carsRepository")
  public static void injectCarsRepository(MyCarsFragment instance, CarContract carsRepository) {
    instance.carsRepository = carsRepository;
  }
}
