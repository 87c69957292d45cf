/*
 * Dagger-generated members injector that writes the presenter into FormsFragment's formPresenter
 * field. injectMembers pulls a presenter from its provider, while the static injectFormPresenter
 * is what the component calls directly with an instance it has already built.
 */
package com.sydadex.alphaguide.forms;

import com.sydadex.alphaguide.base.BasePresenter;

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
    "KotlinInternalInJava"
})
public final class FormsFragment_MembersInjector implements MembersInjector<FormsFragment> {
  public final Provider<BasePresenter<FormsPresenter.View>> formPresenterProvider;

  public FormsFragment_MembersInjector(
      Provider<BasePresenter<FormsPresenter.View>> formPresenterProvider) {
    this.formPresenterProvider = formPresenterProvider;
  }

  public static MembersInjector<FormsFragment> create(
      Provider<BasePresenter<FormsPresenter.View>> formPresenterProvider) {
    return new FormsFragment_MembersInjector(formPresenterProvider);
  }

  @Override
  public void injectMembers(FormsFragment instance) {
    // A new provider.get() happens per injection, so injecting twice may replace the presenter
    // with a different object.
    injectFormPresenter(instance, formPresenterProvider.get());
  }

  @InjectedFieldSignature("com.sydadex.alphaguide.forms.FormsFragment.formPresenter")
  public static void injectFormPresenter(FormsFragment instance,
      BasePresenter<FormsPresenter.View> formPresenter) {
    // Plain field assignment; the field must stay non-private for this generated code to compile.
    instance.formPresenter = formPresenter;
  }
}
