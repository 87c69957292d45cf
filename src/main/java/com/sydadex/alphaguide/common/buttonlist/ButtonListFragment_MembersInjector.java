/*
 * Fills the public presenter field of ButtonListFragment from a Provider. create builds the
 * injector around the provider, injectMembers takes one value from it per call, and the static
 * injectPresenter does the assignment, so it can also be called directly with a chosen presenter.
 */
package com.sydadex.alphaguide.common.buttonlist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ButtonListFragment_MembersInjector implements MembersInjector<ButtonListFragment> {
  public final Provider<ButtonListPresenter> presenterProvider;

  public ButtonListFragment_MembersInjector(Provider<ButtonListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ButtonListFragment> create(
      Provider<ButtonListPresenter> presenterProvider) {
    return new ButtonListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ButtonListFragment instance) {
    // Whether the fragment gets a shared or new presenter is decided by the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.sydadex.alphaguide.common.buttonlist.ButtonListFragment.presenter")
  public static void injectPresenter(ButtonListFragment instance, ButtonListPresenter presenter) {
    // Plain field assignment, which works because the presenter field is public.
    instance.presenter = presenter;
  }
}
