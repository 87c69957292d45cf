/*
 * Makes ExpenseDataManagerImpl instances from a Context provider. get reads the provider once per
 * call and passes the result to newInstance, which only calls the constructor, so each get returns
 * a new object. create is the static way to build the factory.
 */
package com.sydadex.alphaguide.expense;

import android.content.Context;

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
public final class ExpenseDataManagerImpl_Factory implements Factory<ExpenseDataManagerImpl> {
  public final Provider<Context> contextProvider;

  public ExpenseDataManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpenseDataManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ExpenseDataManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new ExpenseDataManagerImpl_Factory(contextProvider);
  }

  public static ExpenseDataManagerImpl newInstance(Context context) {
    return new ExpenseDataManagerImpl(context);
  }
}
