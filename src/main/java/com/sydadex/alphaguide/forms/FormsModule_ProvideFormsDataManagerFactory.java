/*
 * Supplies a FormsDataManager by handing a FormsDataManagerImpl from the stored provider to
 * FormsModule.provideFormsDataManager. get() asks the provider for an implementation on every
 * call. The static helper does the same work without needing a factory instance.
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
public final class FormsModule_ProvideFormsDataManagerFactory implements Factory<FormsDataManager> {
  private final FormsModule module;

  // Source of the implementation that the module exposes under the FormsDataManager interface.
  private final Provider<FormsDataManagerImpl> networkerProvider;

  public FormsModule_ProvideFormsDataManagerFactory(FormsModule module,
      Provider<FormsDataManagerImpl> networkerProvider) {
    this.module = module;
    this.networkerProvider = networkerProvider;
  }

  @Override
  public FormsDataManager get() {
    return provideFormsDataManager(module, networkerProvider.get());
  }

  public static FormsModule_ProvideFormsDataManagerFactory create(FormsModule module,
      Provider<FormsDataManagerImpl> networkerProvider) {
    return new FormsModule_ProvideFormsDataManagerFactory(module, networkerProvider);
  }

  // The argument is typed Object and cast here, so anything other than a FormsDataManagerImpl
  // fails with a ClassCastException before the module is reached.
  public static FormsDataManager provideFormsDataManager(FormsModule instance,
      Object networker) {
    return Preconditions.checkNotNullFromProvides(instance.provideFormsDataManager((FormsDataManagerImpl) networker));
  }
}
