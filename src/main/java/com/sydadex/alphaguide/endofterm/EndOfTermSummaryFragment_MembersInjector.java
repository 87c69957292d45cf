/*
 * Fills the carsRepository field of an EndOfTermSummaryFragment with a CarContract taken from a
 * provider. create or the constructor stores the provider, and each injectMembers call asks it for
 * a value and passes that value to the static injectCarsRepository. Other code can also call
 * injectCarsRepository directly with a repository it already holds.
 */
package com.sydadex.alphaguide.endofterm;

import com.sydadex.alphaguide.car.domain.CarContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EndOfTermSummaryFragment_MembersInjector implements MembersInjector<EndOfTermSummaryFragment> {
  public final Provider<CarContract> carsRepositoryProvider;

  public EndOfTermSummaryFragment_MembersInjector(Provider<CarContract> carsRepositoryProvider) {
    this.carsRepositoryProvider = carsRepositoryProvider;
  }

  public static MembersInjector<EndOfTermSummaryFragment> create(
      Provider<CarContract> carsRepositoryProvider) {
    return new EndOfTermSummaryFragment_MembersInjector(carsRepositoryProvider);
  }

  @Override
  public void injectMembers(EndOfTermSummaryFragment instance) {
    // get() is called on every injection, so whether several fragments share one repository
    // depends on the provider passed in.
    injectCarsRepository(instance, carsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.sydadex.alphaguide.endofterm.EndOfTermSummaryFragment.carsRepository")
  public static void injectCarsRepository(EndOfTermSummaryFragment instance,
      CarContract carsRepository) {
    instance.carsRepository = carsRepository;
  }
}
