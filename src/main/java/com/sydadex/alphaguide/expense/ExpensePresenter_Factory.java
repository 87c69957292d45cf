/*
 * Builds ExpensePresenter objects. get reads a ButtonListDataManager from the provider on every
 * call and passes it to newInstance, which runs the injectable constructor. Each call therefore
 * returns a new presenter, though presenters share a data manager if the provider returns the same
 * one.
 */
package com.sydadex.alphaguide.expense;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpensePresenter_Factory implements Factory<ExpensePresenter> {
  public final Provider<ButtonListDataManager> dataManagerProvider;

  public ExpensePresenter_Factory(Provider<ButtonListDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ExpensePresenter get() {
    return newInstance(this.dataManagerProvider.get());
  }

  public static ExpensePresenter_Factory create(Provider<ButtonListDataManager> dataManagerProvider) {
    return new ExpensePresenter_Factory(dataManagerProvider);
  }

  public static ExpensePresenter newInstance(ButtonListDataManager dataManager) {
    return new ExpensePresenter(dataManager);
  }
}
