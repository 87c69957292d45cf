/*
 * Binds the expense classes to the general button list types. Each provider method returns its
 * argument unchanged, so a request for a ButtonListDataManager, ButtonListPresenter or
 * ButtonListFragment yields the ExpenseDataManagerImpl, ExpensePresenter or ExpenseFragment given
 * to it.
 */
package com.sydadex.alphaguide.expense;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Expense section module.
 */
@Module
class ExpenseModule {
    public ExpenseModule() {
    }

    @Provides
    public ButtonListDataManager provideFormsDataManager(ExpenseDataManagerImpl networker) {
        return networker;
    }

    @Provides
    public ButtonListPresenter provideButtonListPresenter(ExpensePresenter presenter) {
        return presenter;
    }

    @Provides
    public ButtonListFragment provideButtonListFragment(ExpenseFragment fragment) {
        return fragment;
    }

}
