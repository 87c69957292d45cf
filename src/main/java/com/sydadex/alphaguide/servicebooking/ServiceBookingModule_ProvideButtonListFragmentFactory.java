/*
 * Factory for the module's provideButtonListFragment binding. get() takes a fragment from the held
 * provider, passes it through the module and returns it as a ButtonListFragment. The static
 * provideButtonListFragment does the same for a fragment already in hand. create() builds the
 * factory from a module and a fragment provider.
 */
package com.sydadex.alphaguide.servicebooking;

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
public final class ServiceBookingModule_ProvideButtonListFragmentFactory implements Factory<ButtonListFragment> {
  public final ServiceBookingModule module;

  public final Provider<ServiceBookingFragment> fragmentProvider;

  public ServiceBookingModule_ProvideButtonListFragmentFactory(ServiceBookingModule module,
      Provider<ServiceBookingFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ButtonListFragment get() {
    // Asks the fragment provider on every call, so the result is only as shared as that provider
    // makes it.
    return provideButtonListFragment(module, fragmentProvider.get());
  }

  public static ServiceBookingModule_ProvideButtonListFragmentFactory create(
      ServiceBookingModule module, Provider<ServiceBookingFragment> fragmentProvider) {
    return new ServiceBookingModule_ProvideButtonListFragmentFactory(module, fragmentProvider);
  }

  public static ButtonListFragment provideButtonListFragment(ServiceBookingModule instance,
      ServiceBookingFragment fragment) {
    // checkNotNullFromProvides throws if the module returns null, so a null fragment fails here
    // instead of at some later use.
    return Preconditions.checkNotNullFromProvides(instance.provideButtonListFragment(fragment));
  }
}
