/*
 * Root singleton graph that merges the dagger-android maps, the activity and fragment injector
 * modules and the application bindings, and injects AlphaGuideApplication through its inherited
 * inject method.
 */
package com.sydadex.alphaguide.injection;

import android.content.Context;

import com.sydadex.alphaguide.AlphaGuideApplication;
import com.sydadex.alphaguide.car.domain.CarContract;
import com.sydadex.alphaguide.common.view.CarSpinner;
import com.sydadex.alphaguide.myalphabet.LoginBaseFragment;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        ActivityInjectorModule.class,
        FragmentInjectorModule.class,
        ApplicationModule.class
})
public interface ApplicationComponent extends AndroidInjector<AlphaGuideApplication> {

    // For objects that Dagger does not construct: callers pass the instance so its fields get
    // filled.
    void inject(CarSpinner carSpinner);

    // Provision methods that hand these bindings to code holding the component.
    Context applicationContext();
    CarContract carsRepo();
    void inject(LoginBaseFragment loginBaseFragment);
}
