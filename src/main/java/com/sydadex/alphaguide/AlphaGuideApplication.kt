package com.sydadex.alphaguide

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import com.sydadex.alphaguide.common.AladinImagePicker
import com.sydadex.alphaguide.forms.DaggerFormsComponent
import com.sydadex.alphaguide.forms.FormsComponent
import com.sydadex.alphaguide.forms.FormsModule
import com.sydadex.alphaguide.initializers.EmmaInitializer
import com.sydadex.alphaguide.injection.ApplicationComponent
import com.sydadex.alphaguide.injection.ApplicationModule
import com.sydadex.alphaguide.injection.DaggerApplicationComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.realm.Realm
import javax.inject.Inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import com.sydadex.alphaguide.core.coreModule
import com.sydadex.alphaguide.insurance.insuranceModule
import com.sydadex.alphaguide.onboarding.injection.onboardingModule
import com.sydadex.alphaguide.redesign.features.featuresModule
import com.sydadex.alphaguide.redesign.help.helpModule
import com.sydadex.alphaguide.redesign.injection.appModule
import com.sydadex.alphaguide.redesign.injection.carDeliveryModule
import com.sydadex.alphaguide.redesign.injection.dataStoreModule
import com.sydadex.alphaguide.redesign.injection.dbModule
import com.sydadex.alphaguide.redesign.injection.debugModule
import com.sydadex.alphaguide.redesign.injection.fragmentsModule
import com.sydadex.alphaguide.redesign.injection.mileageTrackerModule
import com.sydadex.alphaguide.redesign.injection.networkModule
import com.sydadex.alphaguide.redesign.injection.profileModule
import com.sydadex.alphaguide.redesign.lcv.lcvModule
import com.sydadex.alphaguide.redesign.profile.tyreman.tyreManModule

/** The Koin modules loaded at start; feature screens that load their own module do so themselves. */
private val KOIN_MODULES: List<Module> = listOf(
    appModule, networkModule, coreModule, dbModule, dataStoreModule, debugModule, fragmentsModule,
    profileModule, carDeliveryModule, mileageTrackerModule, featuresModule, helpModule, lcvModule,
    tyreManModule, insuranceModule, onboardingModule
)

class AlphaGuideApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        applicationComponent.inject(this)

        startKoin {
            androidContext(this@AlphaGuideApplication)
            fragmentFactory()
            modules(KOIN_MODULES)
        }

        Realm.init(this)
        EmmaInitializer(this).initialize()
        ProcessLifecycleOwner.get().lifecycle.addObserver(MainLifecycleListener())
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    fun getFormsComponent(fragment: Fragment, callback: AladinImagePicker.Callback?): FormsComponent =
        DaggerFormsComponent.builder()
            .applicationComponent(applicationComponent)
            .formsModule(FormsModule(fragment, callback))
            .build()

    companion object {
        private lateinit var applicationComponent: ApplicationComponent

        fun getApplicationComponent(): ApplicationComponent = applicationComponent
    }
}
