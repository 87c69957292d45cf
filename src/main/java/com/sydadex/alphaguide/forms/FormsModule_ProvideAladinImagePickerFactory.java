/*
 * Dagger-generated factory that obtains the image picker from a FormsModule. The static
 * provideAladinImagePicker is what the component calls during fragment injection, and get() just
 * delegates to it.
 */
package com.sydadex.alphaguide.forms;

import com.sydadex.alphaguide.common.AladinImagePicker;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FormsModule_ProvideAladinImagePickerFactory implements Factory<AladinImagePicker> {
  public final FormsModule module;

  public FormsModule_ProvideAladinImagePickerFactory(FormsModule module) {
    this.module = module;
  }

  @Override
  public AladinImagePicker get() {
    return provideAladinImagePicker(module);
  }

  public static FormsModule_ProvideAladinImagePickerFactory create(FormsModule module) {
    return new FormsModule_ProvideAladinImagePickerFactory(module);
  }

  public static AladinImagePicker provideAladinImagePicker(FormsModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // picker from a module built without a callback fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAladinImagePicker());
  }
}
