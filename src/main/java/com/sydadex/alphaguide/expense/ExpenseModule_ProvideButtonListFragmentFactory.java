/*
 * Supplies a ButtonListFragment by passing an ExpenseFragment from a provider through the module's
 * provideButtonListFragment. The static provideButtonListFragment also accepts a fragment
 * directly, and it throws NullPointerException if the module returns null.
 */
package com.sydadex.alphaguide.expense;

import com.sydadex.alphaguide.common.buttonlist.ButtonListFragment;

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
public final class ExpenseModule_ProvideButtonListFragmentFactory implements Factory<ButtonListFragment> {
  public final ExpenseModule module;

  public final Provider<ExpenseFragment> fragmentProvider;

  public ExpenseModule_ProvideButtonListFragmentFactory(ExpenseModule module,
      Provider<ExpenseFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ButtonListFragment get() {
    // The fragment provider is asked again on every call; this factory caches nothing.
    return provideButtonListFragment(module, fragmentProvider.get());
  }

  public static ExpenseModule_ProvideButtonListFragmentFactory create(ExpenseModule module,
      Provider<ExpenseFragment> fragmentProvider) {
    return new ExpenseModule_ProvideButtonListFragmentFactory(module, fragmentProvider);
  }

  public static ButtonListFragment provideButtonListFragment(ExpenseModule instance,
      ExpenseFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideButtonListFragment(fragment));
  }
}
