/*
 * Declares the activity-scoped Dagger component for the forms screens; it takes its context and
 * repository from ApplicationComponent, gets local bindings from FormsModule, and injects the two
 * forms fragments.
 */
package com.sydadex.alphaguide.forms;

import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.sydadex.alphaguide.injection.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = FormsModule.class)
public interface FormsComponent {

    void inject(FormsFragment formsFragment);
    void inject(FormsPageFragment formsPageFragment);
}
