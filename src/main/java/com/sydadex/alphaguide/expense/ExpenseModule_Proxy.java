/*
 * Public static way to create the package-private ExpenseModule; this holder cannot itself be
 * instantiated.
 */
package com.sydadex.alphaguide.expense;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ExpenseModule_Proxy {
  private ExpenseModule_Proxy() {
  }

  public static ExpenseModule newInstance() {
    return new ExpenseModule();
  }
}
