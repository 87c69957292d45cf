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
