/*
 * Presenter for the expense section. All its behavior comes from ButtonListPresenter, which is
 * given the ButtonListDataManager that ExpenseModule binds to ExpenseDataManagerImpl.
 */
package com.sydadex.alphaguide.expense;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;

import javax.inject.Inject;

/**
 * Presenter for the expense section.
 */
class ExpensePresenter extends ButtonListPresenter {
  @Inject
  public ExpensePresenter(ButtonListDataManager dataManager) {
    super(dataManager);
  }
}
