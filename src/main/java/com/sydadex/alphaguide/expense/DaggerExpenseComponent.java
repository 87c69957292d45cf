/*
 * Builds the object graph that sets an ExpenseFragment's presenter. A caller takes a Builder from
 * builder(), sets the ApplicationComponent, and build() returns an ExpenseComponentImpl. Its
 * inject walks a chain: the application Context makes an ExpenseDataManagerImpl, the module
 * exposes it as a ButtonListDataManager, that feeds a new ExpensePresenter, and the module exposes
 * the presenter as a ButtonListPresenter. Nothing in the chain is cached, so each inject call
 * builds a fresh data manager and presenter.
 */
package com.sydadex.alphaguide.expense;

import com.sydadex.alphaguide.common.buttonlist.ButtonListDataManager;
import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment_MembersInjector;
import com.sydadex.alphaguide.common.buttonlist.ButtonListPresenter;
import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.logging.Logger;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
final class DaggerExpenseComponent {
  public DaggerExpenseComponent() {
    Logger.getLogger("[R8]").severe("Shaking error: Missing method in com.sydadex.alphaguide.expense.DaggerExpenseComponent: void <init>()");
    throw new RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.expense.DaggerExpenseComponent: void <init>()");
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class ExpenseComponentImpl implements ExpenseComponent {
    public final ExpenseComponentImpl expenseComponentImpl = this;

    public final ExpenseModule expenseModule;

    public final ApplicationComponent applicationComponent;

    public ExpenseComponentImpl(ExpenseModule expenseModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.expenseModule = expenseModuleParam;
      this.applicationComponent = applicationComponentParam;

    }

    public ExpenseDataManagerImpl expenseDataManagerImpl() {
      // checkNotNullFromComponent throws NullPointerException if applicationContext() returns
      // null, so a missing context fails here during injection rather than later inside the data
      // manager.
      return new ExpenseDataManagerImpl(Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext()));
    }

    public ButtonListDataManager buttonListDataManager() {
      // Goes through the module factory's static method so that the module's binding and its
      // non-null check both apply.
      return ExpenseModule_ProvideFormsDataManagerFactory.provideFormsDataManager(expenseModule, expenseDataManagerImpl());
    }

    public ExpensePresenter expensePresenter() {
      return new ExpensePresenter(buttonListDataManager());
    }

    public ButtonListPresenter buttonListPresenter() {
      return ExpenseModule_ProvideButtonListPresenterFactory.provideButtonListPresenter(expenseModule, expensePresenter());
    }

    @Override
    public void inject(ExpenseFragment fragment) {
      injectExpenseFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final ExpenseFragment injectExpenseFragment(ExpenseFragment instance) {
      // Only the presenter field of the ButtonListFragment base is set. The same instance is
      // returned so calls can be chained, and the result may be ignored.
      ButtonListFragment_MembersInjector.injectPresenter(instance, buttonListPresenter());
      return instance;
    }
  }

  public static final class Builder {
    public ExpenseModule expenseModule;

    public ApplicationComponent applicationComponent;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public Builder expenseModule(ExpenseModule expenseModule) {
      Logger.getLogger("[R8]").severe("Shaking error: Missing method in com.sydadex.alphaguide.expense.DaggerExpenseComponent$Builder: com.sydadex.alphaguide.expense.DaggerExpenseComponent$Builder expenseModule(com.sydadex.alphaguide.expense.ExpenseModule)");
      throw new RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.expense.DaggerExpenseComponent$Builder: com.sydadex.alphaguide.expense.DaggerExpenseComponent$Builder expenseModule(com.sydadex.alphaguide.expense.ExpenseModule)");
    }

    @CanIgnoreReturnValue
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null component is rejected here with a NullPointerException, so build never receives
      // null from this setter.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ExpenseComponent build() {
      // When no module was supplied, a default ExpenseModule is created; the module has a
      // no-argument constructor and holds no state.
      if (expenseModule == null) {
        this.expenseModule = new ExpenseModule();
      }
      // Throws IllegalStateException naming ApplicationComponent if its setter was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ExpenseComponentImpl(expenseModule, applicationComponent);
    }
  }
}
