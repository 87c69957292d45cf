/*
 * Koin module that wires the maintenance-info feature. The API definition reads the
 * authentication-version feature flag and then builds the Retrofit service through one of two
 * client paths. On the V1 path, that service gets one V1 auth interceptor plus the market and
 * language. On the other path, it gets a fixed base URL and six general interceptors. The API,
 * ViewModel, use case and fragment are factories, so each injection builds a new instance, while
 * the user data store is shared as a single.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.injection

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.data.MaintenanceInfoApi
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.usecase.GetMaintenanceInfoUseCase
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.MaintenanceInfoMainFragment
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.MaintenanceInfoMainViewModel
import com.sydadex.alphaguide.data.api.interceptor.AppIDInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AppVersionInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationV1Interceptor
import com.sydadex.alphaguide.data.api.interceptor.ContentTypeInterceptor
import com.sydadex.alphaguide.data.api.interceptor.LanguageInterceptor
import com.sydadex.alphaguide.data.api.interceptor.PlatformInterceptor
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.repository.user.UserDataStore
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val maintenanceInfoModule = module {
   // This runs on every injection, so the feature flag and the named strings are read again each
   // time an API instance is created.
   factory<MaintenanceInfoApi> {
      val featureFlagContract = get<FeatureFlagContract>()
      val authorizationInterceptor = get<AuthorizationInterceptor>()
      val appIDInterceptor = get<AppIDInterceptor>()
      val contentTypeInterceptor = get<ContentTypeInterceptor>()
      val languageInterceptor = get<LanguageInterceptor>()
      val appVersionInterceptor = get<AppVersionInterceptor>()
      val platformInterceptor = get<PlatformInterceptor>()
      val authV1Interceptor: AuthorizationV1Interceptor = get()
      // Both named strings are resolved whichever branch is taken, although only the V1 path uses
      // them, so their definitions must exist in the graph.
      val market: String = get(named("selectedMarket"))
      val language: String = get(named("currentLanguage"))
      buildApi(
         featureFlagContract,
         authorizationInterceptor,
         appIDInterceptor,
         contentTypeInterceptor,
         languageInterceptor,
         appVersionInterceptor,
         platformInterceptor,
         authV1Interceptor,
         market,
         language
      )
   }
   factory {
      // Both arguments are resolved by the constructor's parameter types, so each type needs a
      // matching definition in the loaded modules.
      MaintenanceInfoMainViewModel(get(), get())
   }
   factory {
      GetMaintenanceInfoUseCase(
            get(),
            get(),
            get()
      )
   }
   factory {
      MaintenanceInfoMainFragment()
   }
   // This is shared for the whole app, unlike the factories above, and it needs the Koin
   // application to have an Android context set.
   single { UserDataStore.getUserDataStoreInstance(androidContext(), get()) }
}

/**
 * Only the V1 branch uses market and language. Only the other branch uses the six general
 * interceptors and the hard-coded base URL.
 */
fun buildApi(
   featureFlagContract: FeatureFlagContract,
   authorizationInterceptor: AuthorizationInterceptor,
   appIDInterceptor: AppIDInterceptor,
   contentTypeInterceptor: ContentTypeInterceptor,
   languageInterceptor: LanguageInterceptor,
   appVersionInterceptor: AppVersionInterceptor,
   platformInterceptor: PlatformInterceptor,
   authV1Interceptor: AuthorizationV1Interceptor,
   market: String,
   language: String
): MaintenanceInfoApi {
   // V1 authentication uses the V1 auth interceptor with the client's default endpoint
   return if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) AladinApiClient.getV1Service(
         serviceClass = MaintenanceInfoApi::class.java,
         interceptor = authV1Interceptor,
         market = market,
         language = language
      )
   else {
      // The V1 auth interceptor is not in this list, so neither branch shares an interceptor with
      // the other.
      val interceptorList = listOf<Interceptor>(
         authorizationInterceptor,
         appIDInterceptor,
         languageInterceptor,
         contentTypeInterceptor,
         appVersionInterceptor,
         platformInterceptor
      )
      // The base URL ends with a slash, which Retrofit requires, so the relative path
      // maintenance-info resolves under api/.
      AladinApiClient.getBaseService(
         baseUrl = "https://api.maintenance.example/api/",
         serviceClass = MaintenanceInfoApi::class.java,
         interceptors = interceptorList
      )
   }
}
