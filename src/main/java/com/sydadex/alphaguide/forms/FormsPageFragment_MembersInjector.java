/*
 * Fills the fragment's injected imagePicker field from a provider. injectMembers takes one
 * AladinImagePicker per call and writes it straight into the package-visible field. The static
 * injectImagePicker lets the field be set without an injector instance. The fragment's
 * onActivityCreated, permission and save-state code all depend on this field being set.
 */
package com.sydadex.alphaguide.forms;

import com.sydadex.alphaguide.common.AladinImagePicker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormsPageFragment_MembersInjector implements MembersInjector<FormsPageFragment> {
  private final Provider<AladinImagePicker> imagePickerProvider;

  public FormsPageFragment_MembersInjector(Provider<AladinImagePicker> imagePickerProvider) {
    this.imagePickerProvider = imagePickerProvider;
  }

  public static MembersInjector<FormsPageFragment> create(
      Provider<AladinImagePicker> imagePickerProvider) {
    return new FormsPageFragment_MembersInjector(imagePickerProvider);
  }

  @Override
  public void injectMembers(FormsPageFragment instance) {
    // Runs injectImagePicker with a value freshly obtained from the provider.
    injectImagePicker(instance, imagePickerProvider.get());
  }

  @InjectedFieldSignature("com.sydadex.alphaguide.forms.FormsPageFragment.imagePicker")
  public static void injectImagePicker(FormsPageFragment instance, AladinImagePicker imagePicker) {
    // A direct field write, so the field must stay non-private for this assignment to compile.
    instance.imagePicker = imagePicker;
  }
}
