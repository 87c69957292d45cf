/*
 * Dagger's members injector for AlphaGuideApplication: create wraps a provider, and injectMembers
 * takes one DispatchingAndroidInjector from it and writes it into the application's field through
 * the static setter.
 */
package com.sydadex.alphaguide;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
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
public final class AlphaGuideApplication_MembersInjector implements MembersInjector<AlphaGuideApplication> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public AlphaGuideApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AlphaGuideApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new AlphaGuideApplication_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AlphaGuideApplication instance) {
    // Asks the provider on every call, so injecting the same instance twice asks it twice.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.sydadex.alphaguide.AlphaGuideApplication.dispatchingAndroidInjector")
  public static void injectDispatchingAndroidInjector(AlphaGuideApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    // Writes the field directly, which works because a Kotlin lateinit property exposes its
    // backing field with the property's visibility.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
