/*
 * Supplies a FormsLocationManager by handing a FormsLocationImpl from the stored provider to
 * FormsModule.provideFormsLocation. get() asks the provider for an implementation on every call.
 * The static helper lets the same call be made without a factory instance.
 * checkNotNullFromProvides throws a NullPointerException if the module returns null, so callers
 * never receive a null manager.
 */
package com.sydadex.alphaguide.forms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormsModule_ProvideFormsLocationFactory implements Factory<FormsLocationManager> {
  private final FormsModule module;

  // Source of the implementation that the module exposes under the FormsLocationManager interface.
  private final Provider<FormsLocationImpl> locationImplProvider;

  public FormsModule_ProvideFormsLocationFactory(FormsModule module,
      Provider<FormsLocationImpl> locationImplProvider) {
    this.module = module;
    this.locationImplProvider = locationImplProvider;
  }

  @Override
  public FormsLocationManager get() {
    return provideFormsLocation(module, locationImplProvider.get());
  }

  public static FormsModule_ProvideFormsLocationFactory create(FormsModule module,
      Provider<FormsLocationImpl> locationImplProvider) {
    return new FormsModule_ProvideFormsLocationFactory(module, locationImplProvider);
  }

  // The argument is typed Object and cast here, so anything other than a FormsLocationImpl fails
  // with a ClassCastException before the module is reached.
  public static FormsLocationManager provideFormsLocation(FormsModule instance,
      Object locationImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFormsLocation((FormsLocationImpl) locationImpl));
  }
}
