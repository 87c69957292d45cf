/*
 * Wires the tyre-info feature into Koin: the API, the use case, the view model and the fragment.
 * Koin builds the view model from the use case, the use case from the API, and the API through
 * buildTyreInfoApi, which picks a client setup by authentication version. Each factory entry
 * yields a new instance on every lookup, so the API client is built again each time the use case
 * is resolved.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.injection

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.data.TyreInfoApi
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.usecase.GetTyreInfoUseCase
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view.TyreInfoMainFragment
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view.TyreInfoMainViewModel
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.data.api.interceptor.AppIDInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AppVersionInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationV1Interceptor
import com.sydadex.alphaguide.data.api.interceptor.ContentTypeInterceptor
import com.sydadex.alphaguide.data.api.interceptor.LanguageInterceptor
import com.sydadex.alphaguide.data.api.interceptor.PlatformInterceptor
import com.sydadex.alphaguide.data.api.interceptor.TokenInterceptor
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val tyreInfoModule = module {
	// Resolves every interceptor and the named market and language strings up front, though each
	// branch of buildTyreInfoApi uses only part of them.
	factory<TyreInfoApi> {
		buildTyreInfoApi(
			featureFlagContract = get<FeatureFlagContract>(),
			authorizationInterceptor = get<AuthorizationInterceptor>(),
			appIDInterceptor = get<AppIDInterceptor>(),
			contentTypeInterceptor = get<ContentTypeInterceptor>(),
			languageInterceptor = get<LanguageInterceptor>(),
			appVersionInterceptor = get<AppVersionInterceptor>(),
			platformInterceptor = get<PlatformInterceptor>(),
			authV1Interceptor = get<AuthorizationV1Interceptor>(),
			market = get(named("selectedMarket")),
			language = get(named("currentLanguage")),
			tokenInterceptor = get<TokenInterceptor>()
		)
	}
	// The view model receives the use case and the user repository, and Koin's viewModel entry
	// ties its lifetime to the owner that requests it.
	viewModel<TyreInfoMainViewModel> { TyreInfoMainViewModel(get<GetTyreInfoUseCase>(), get<UserRepositoryContract>()) }
	factory<GetTyreInfoUseCase> {
		GetTyreInfoUseCase(
			get<AuthenticationTokenContract>(),
			get<MarketRepositoryContract>(),
			get<TyreInfoApi>()
		)
	}
	// The fragment is also a factory entry, so each lookup returns a fresh fragment.
	factory<TyreInfoMainFragment> { TyreInfoMainFragment() }
}

/**
 * Returns a TyreInfoApi whose client setup depends on the authentication version read each time
 * this function runs.
 */
fun buildTyreInfoApi(
	featureFlagContract: FeatureFlagContract,
	authorizationInterceptor: AuthorizationInterceptor,
	appIDInterceptor: AppIDInterceptor,
	contentTypeInterceptor: ContentTypeInterceptor,
	languageInterceptor: LanguageInterceptor,
	appVersionInterceptor: AppVersionInterceptor,
	platformInterceptor: PlatformInterceptor,
	authV1Interceptor: AuthorizationV1Interceptor,
	market: String,
	language: String,
	tokenInterceptor: TokenInterceptor
): TyreInfoApi {
	// V1 builds the service from the V1 interceptor plus market and language. Any other version
	// uses the fixed base URL, the six interceptors in the listed order and the token interceptor,
	// and leaves market and language unused.
	return if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
		AladinApiClient.getV1Service(
			serviceClass = TyreInfoApi::class.java,
			interceptor = authV1Interceptor,
			market = market,
			language = language
		)
	} else {
		AladinApiClient.getBaseService(
			baseUrl = "https://api.example/api/",
			serviceClass = TyreInfoApi::class.java,
			interceptors = listOf(
				authorizationInterceptor,
				appIDInterceptor,
				languageInterceptor,
				contentTypeInterceptor,
				appVersionInterceptor,
				platformInterceptor
			),
			tokenInterceptor = tokenInterceptor
		)
	}
}
