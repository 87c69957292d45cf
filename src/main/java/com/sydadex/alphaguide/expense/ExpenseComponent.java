/*
 * Declares the per-activity injector for ExpenseFragment. It draws shared objects such as the
 * Context from ApplicationComponent and the expense bindings from ExpenseModule.
 */
package com.sydadex.alphaguide.expense;

import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.sydadex.alphaguide.injection.PerActivity;

import dagger.Component;

/**
 * The main component for the expense class.
 */
@PerActivity
@Component(
        dependencies = {
                ApplicationComponent.class
        },
        modules = {
                ExpenseModule.class
        }
)
interface ExpenseComponent {

    void inject(ExpenseFragment fragment);
}
