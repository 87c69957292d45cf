/*
 * Lets dagger.android inject ExpenseActivity by declaring a subcomponent for it and binding the
 * subcomponent's factory under ExpenseActivity.class.
 */
package com.sydadex.alphaguide.injection;

import com.sydadex.alphaguide.expense.ExpenseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityInjectorModule_ContributeExpenseActivityInjector.ExpenseActivitySubcomponent.class)
public abstract class ActivityInjectorModule_ContributeExpenseActivityInjector {
  private ActivityInjectorModule_ContributeExpenseActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(ExpenseActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExpenseActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ExpenseActivitySubcomponent extends AndroidInjector<ExpenseActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExpenseActivity> {}
  }
}
