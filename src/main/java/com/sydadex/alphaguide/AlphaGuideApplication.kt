/*
 * Starts the app process: onCreate points the API client at this context and the stored demo
 * setting, builds the Dagger application component and injects this object, starts Koin with
 * KOIN_MODULES, then sets up analytics, Realm, EmmaInitializer and a process lifecycle observer.
 * The Dagger component lives in the companion, so getApplicationComponent and getFormsComponent
 * only work after onCreate has built it. Koin has to start before the analytics setup, because
 * shareUsageData and the debug plugin resolve their inputs with Koin's get(). After that, Countly
 * follows the stored usage-data opt-in for as long as the process runs.
 */
package com.sydadex.alphaguide

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.aladinservice.api.backendUrl
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.data.CountlyPlugin
import com.sydadex.alphaguide.analytics.data.DebugAnalyticsPlugin
import com.sydadex.alphaguide.analytics.implementation.AnalyticsService
import com.sydadex.alphaguide.appointmentbookingnl.abnlModule
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.injection.tyreInfoModule
import com.sydadex.alphaguide.common.AladinImagePicker
import com.sydadex.alphaguide.core.coreModule
import com.sydadex.alphaguide.damagereportassisted.damageReportModule
import com.sydadex.alphaguide.damagereportweb.damageReportWebModule
import com.sydadex.alphaguide.driversjournal.driverJournalModule
import com.sydadex.alphaguide.endofterm.endOfTermModule
import com.sydadex.alphaguide.endofterm.purchase.endOfTermPurchaseCarModule
import com.sydadex.alphaguide.features.appointmentbooking.appointmentBookingModule
import com.sydadex.alphaguide.fines.finesModule
import com.sydadex.alphaguide.forms.DaggerFormsComponent
import com.sydadex.alphaguide.forms.FormsComponent
import com.sydadex.alphaguide.forms.FormsModule
import com.sydadex.alphaguide.initializers.EmmaInitializer
import com.sydadex.alphaguide.injection.ApplicationComponent
import com.sydadex.alphaguide.injection.ApplicationModule
import com.sydadex.alphaguide.injection.DaggerApplicationComponent
import com.sydadex.alphaguide.insurance.insuranceModule
import com.sydadex.alphaguide.licensecheck.registerLicenseModule
import com.sydadex.alphaguide.onboarding.injection.connectContractModule
import com.sydadex.alphaguide.onboarding.injection.onboardingModule
import com.sydadex.alphaguide.poi.poiModule
import com.sydadex.alphaguide.redesign.features.featuresModule
import com.sydadex.alphaguide.redesign.help.helpModule
import com.sydadex.alphaguide.redesign.injection.ANALYTICS_DATA_STORE_NAME
import com.sydadex.alphaguide.redesign.injection.AnalyticsPreferencesKeys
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
import com.sydadex.alphaguide.roadsideassistanceweb.roadsideAssistanceWebModule
import com.sydadex.alphaguide.smartpay.smartPayModule
import com.sydadex.alphaguide.utils.SettingsUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import alphaguide.device.appStoreStandInModule

/** The Koin modules loaded at start; feature screens that load their own module do so themselves. */
private val KOIN_MODULES: List<Module> = listOf(
    appModule, networkModule, coreModule, dbModule, dataStoreModule, debugModule, fragmentsModule,
    profileModule, carDeliveryModule, mileageTrackerModule, featuresModule, helpModule, lcvModule,
    tyreManModule, insuranceModule, onboardingModule, connectContractModule, finesModule,
    driverJournalModule, registerLicenseModule, poiModule, endOfTermModule, endOfTermPurchaseCarModule,
    smartPayModule, damageReportModule, damageReportWebModule, roadsideAssistanceWebModule, abnlModule,
    tyreInfoModule, appointmentBookingModule,
    appStoreStandInModule
)
/**
 * Implements HasAndroidInjector so dagger.android can reach the injector for Android components
 * through the application object.
 */
class AlphaGuideApplication : Application(), HasAndroidInjector {

    // Filled by applicationComponent.inject in onCreate; reading it before that throws, as with
    // any unset lateinit.
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        // Must be set before any service is built: getBaseService adds ConnectivityInterceptor
        // only when context is non-null, so a client created earlier would lack it.
        AladinApiClient.context = this
        // Demo mode turned on before this start (welcome screen or settings) goes on.
        AladinApiClient.setDemoMode(SettingsUtils.isDemoMode(this))
        // Stored in the companion's lateinit field; getApplicationComponent throws until this
        // assignment has run.
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        // Must follow the build above; it assigns dispatchingAndroidInjector, which
        // androidInjector hands out.
        applicationComponent.inject(this)

        // Started before the analytics block below, whose get() calls resolve from this container.
        startKoin {
            androidContext(this@AlphaGuideApplication)
            fragmentFactory()
            modules(KOIN_MODULES)
        }

        // The debug plugin is registered on every start; the Countly plugin is added inside
        // shareUsageData, and only while the opt-in is on.
        AnalyticsModule.setup(AnalyticsService().apply {
            shareUsageData(this)
            registerPlugin(DebugAnalyticsPlugin(get(), get()))
        })

        // Realm.init has to run before any Realm instance is opened.
        Realm.init(this)
        EmmaInitializer(this).initialize()
        ProcessLifecycleOwner.get().lifecycle.addObserver(MainLifecycleListener())
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Settings' "Share usage data" (on until switched off): Countly counts from this start only while it is on;
     * switched off, the service's opt-out halts Countly (what it still holds is dropped) and the plugin leaves.
     * Countly gets a plain context: the app's SessionTracking begins and ends its sessions through the plugin
     * (not in demo mode); given the Application, the SDK would ignore those calls, count sessions itself and
     * keep its activity callbacks after a halt, which then fail at the next activity start.
     */
    private fun shareUsageData(service: AnalyticsService) {
        // A missing key counts as opted in; distinctUntilChanged drops repeats, so stored values
        // true, true, false reach collectors as true, false.
        val optIn = get<DataStore<Preferences>>(named(ANALYTICS_DATA_STORE_NAME)).data
            .map { it[AnalyticsPreferencesKeys.ANALYTICS_OPT_IN] ?: true }.distinctUntilChanged()
        // Each call initialises the shared Countly instance and registers a new plugin with the
        // service; the demo flag is read at that moment.
        fun startCountly() = CountlyPlugin(
            Countly.sharedInstance().init(CountlyConfig(applicationContext, COUNTLY_APP_KEY, backendUrl(COUNTLY_SERVER_URL))),
            SettingsUtils.isDemoMode(this)
        ).also(service::registerPlugin)
        // runBlocking holds onCreate until the first stored value is read, so Countly is either
        // running or not before any activity starts; countly keeps the plugin currently
        // registered, null when none.
        var countly = if (runBlocking { optIn.first() }) startCountly() else null
        // Collects for the life of the process scope; the first emission repeats the value read
        // above and matches countly, so it changes nothing.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            optIn.collect { on ->
                val running = countly
                // Only the two mismatched cases act: on with nothing running starts Countly, off
                // with a plugin running stops it; on-and-running and off-and-idle do nothing.
                when {
                    on && running == null -> countly = startCountly()
                    !on && running != null -> {
                        // The service's opt-out is called before the plugin is unregistered;
                        // countly is then cleared so a later switch back on starts a new plugin.
                        service.userOptOut()
                        service.unregisterPlugin(running)
                        countly = null
                    }
                }
            }
        }
    }

    // Builds a new FormsComponent on every call, parented to the shared application component, so
    // it may only be called after onCreate; callback may be null and is handed to FormsModule as
    // given.
    fun getFormsComponent(fragment: Fragment, callback: AladinImagePicker.Callback?): FormsComponent =
        DaggerFormsComponent.builder()
            .applicationComponent(applicationComponent)
            .formsModule(FormsModule(fragment, callback))
            .build()

    companion object {
        private const val COUNTLY_APP_KEY = "YOUR_COUNTLY_APP_KEY"
        private const val COUNTLY_SERVER_URL = "https://countly.example"

        private lateinit var applicationComponent: ApplicationComponent

        // Throws UninitializedPropertyAccessException if called before onCreate has built the
        // component.
        fun getApplicationComponent(): ApplicationComponent = applicationComponent
    }
}
