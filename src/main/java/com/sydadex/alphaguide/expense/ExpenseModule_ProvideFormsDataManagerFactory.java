/*
 * Supplies the ButtonListDataManager for the expense screens by passing an ExpenseDataManagerImpl
 * through the module's provideFormsDataManager. The static method is the route
 * DaggerExpenseComponent uses. It throws NullPointerException when the module returns null, so a
 * missing data manager fails during injection.
 */
package com.sydadex.alphaguide.expense;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;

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
public final class ExpenseModule_ProvideFormsDataManagerFactory implements Factory<ButtonListDataManager> {
  public final ExpenseModule module;

  public final Provider<ExpenseDataManagerImpl> networkerProvider;

  public ExpenseModule_ProvideFormsDataManagerFactory(ExpenseModule module,
      Provider<ExpenseDataManagerImpl> networkerProvider) {
    this.module = module;
    this.networkerProvider = networkerProvider;
  }

  @Override
  public ButtonListDataManager get() {
    // A data manager is pulled from the provider on each call and is not stored.
    return provideFormsDataManager(module, networkerProvider.get());
  }

  public static ExpenseModule_ProvideFormsDataManagerFactory create(ExpenseModule module,
      Provider<ExpenseDataManagerImpl> networkerProvider) {
    return new ExpenseModule_ProvideFormsDataManagerFactory(module, networkerProvider);
  }

  public static ButtonListDataManager provideFormsDataManager(ExpenseModule instance,
      ExpenseDataManagerImpl networker) {
    return Preconditions.checkNotNullFromProvides(instance.provideFormsDataManager(networker));
  }
}
