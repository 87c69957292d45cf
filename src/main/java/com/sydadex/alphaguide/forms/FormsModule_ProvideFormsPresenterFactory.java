/*
 * Supplies the form screen's presenter as a BasePresenter of FormsPresenter.View. It takes a
 * FormsPresenter from the stored provider and passes it through FormsModule.provideFormsPresenter,
 * which decides the returned object. get() repeats this on every call, and the static helper does
 * the same without a factory instance. A null from the module is rejected with a
 * NullPointerException.
 */
package com.sydadex.alphaguide.forms;

import com.sydadex.alphaguide.base.BasePresenter;
import com.sydadex.alphaguide.forms.FormsPresenter.View;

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
public final class FormsModule_ProvideFormsPresenterFactory implements Factory<BasePresenter<View>> {
  private final FormsModule module;

  private final Provider<FormsPresenter> presenterProvider;

  public FormsModule_ProvideFormsPresenterFactory(FormsModule module,
      Provider<FormsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BasePresenter<View> get() {
    return provideFormsPresenter(module, presenterProvider.get());
  }

  public static FormsModule_ProvideFormsPresenterFactory create(FormsModule module,
      Provider<FormsPresenter> presenterProvider) {
    return new FormsModule_ProvideFormsPresenterFactory(module, presenterProvider);
  }

  // Unlike the data manager and location factories, the parameter here is already typed
  // FormsPresenter, so no cast is done before calling the module.
  public static BasePresenter<View> provideFormsPresenter(FormsModule instance,
      FormsPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideFormsPresenter(presenter));
  }
}
