/*
 * Supplies a ButtonListPresenter. get takes an ExpensePresenter from the provider and passes it to
 * the static provideButtonListPresenter, which calls the module method and rejects a null result
 * with NullPointerException. DaggerExpenseComponent calls the static method directly with a
 * presenter it has just built.
 */
package com.sydadex.alphaguide.expense;

import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExpenseModule_ProvideButtonListPresenterFactory implements Factory<ButtonListPresenter> {
  public final ExpenseModule module;

  public final Provider<ExpensePresenter> presenterProvider;

  public ExpenseModule_ProvideButtonListPresenterFactory(ExpenseModule module,
      Provider<ExpensePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ButtonListPresenter get() {
    return provideButtonListPresenter(module, presenterProvider.get());
  }

  public static ExpenseModule_ProvideButtonListPresenterFactory create(ExpenseModule module,
      Provider<ExpensePresenter> presenterProvider) {
    return new ExpenseModule_ProvideButtonListPresenterFactory(module, presenterProvider);
  }

  // The parameter is typed Object and is cast to ExpensePresenter, so any other type throws
  // ClassCastException before the module is reached. A null argument passes the cast, and the null
  // result is then rejected.
  public static ButtonListPresenter provideButtonListPresenter(ExpenseModule instance,
      Object presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideButtonListPresenter((ExpensePresenter) presenter));
  }
}
