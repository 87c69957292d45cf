/*
 * Koin module that wires the onboarding screens: view models and contract providers are declared
 * with factory, viewModel or single, and the API interfaces are built by the top-level builder
 * functions below through AladinApiClient.getBaseService. Every get() resolves by its parameter's
 * type when the definition runs, so each requested type must already be registered in the Koin
 * container, or creation fails. The single definitions keep one instance per container, so the
 * code verifier, current user session and login use case are shared by every consumer.
 */
package com.sydadex.alphaguide.onboarding.injection

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.contract.domain.GetContractQRVersionNumber
import com.sydadex.alphaguide.data.api.interceptor.AppIDInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AppVersionInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationInterceptor
import com.sydadex.alphaguide.data.api.interceptor.ContentTypeInterceptor
import com.sydadex.alphaguide.data.api.interceptor.LanguageInterceptor
import com.sydadex.alphaguide.data.api.interceptor.PlatformInterceptor
import com.sydadex.alphaguide.data.api.interceptor.TokenInterceptor
import com.sydadex.alphaguide.onboarding.AccountCreatedViewModel
import com.sydadex.alphaguide.onboarding.CreateAccountViewModel
import com.sydadex.alphaguide.onboarding.OnboardingViewModel
import com.sydadex.alphaguide.onboarding.QRCodeScannerViewModel
import com.sydadex.alphaguide.onboarding.SignInScreenViewModel
import com.sydadex.alphaguide.onboarding.UserAuthenticationViewModel
import com.sydadex.alphaguide.onboarding.UserConsentViewModel
import com.sydadex.alphaguide.onboarding.data.CodeVerifierProvider
import com.sydadex.alphaguide.onboarding.data.ConsentProvider
import com.sydadex.alphaguide.onboarding.data.CreateUserProvider
import com.sydadex.alphaguide.onboarding.data.CurrentUserSessionProvider
import com.sydadex.alphaguide.onboarding.data.LegalLinksProvider
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationProvider
import com.sydadex.alphaguide.onboarding.data.api.ConsentAPI
import com.sydadex.alphaguide.onboarding.data.api.CreateUserAPI
import com.sydadex.alphaguide.onboarding.data.api.LegalLinksAPI
import com.sydadex.alphaguide.onboarding.data.api.UserTokenAPI
import com.sydadex.alphaguide.onboarding.data.api.VerifyEmailAPI
import com.sydadex.alphaguide.onboarding.domain.UserLoginUseCase
import com.sydadex.alphaguide.onboarding.domain.contract.CodeVerifierContract
import com.sydadex.alphaguide.onboarding.domain.contract.ConsentContract
import com.sydadex.alphaguide.onboarding.domain.contract.CreateUserContract
import com.sydadex.alphaguide.onboarding.domain.contract.CurrentUserSessionContract
import com.sydadex.alphaguide.onboarding.domain.contract.LegalLinksContract

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val onboardingModule = module {
    // Factory definitions build a fresh view model on every request and keep no instance between
    // screens.
    factory { SignInScreenViewModel(userAuthenticationContract = get()) }
    factory {
        UserAuthenticationViewModel(
            codeVerifierContract = get(), userLoginUseCase = get()
        )
    }
    // Declared with viewModel rather than factory so that get() can supply the SavedStateHandle,
    // which Koin provides for viewModel definitions.
    viewModel {
        CreateAccountViewModel(
            savedStateHandle = get(),
            getLegalLinksContract = get(),
            createUserContract = get(),
            currentUserSessionContract = get(),
            userAuthenticationContract = get()
        )
    }
    // Four dependencies resolved by type; only GetContractQRVersionNumber is declared in this
    // module.
    factory {
        QRCodeScannerViewModel(
            getContractQRVersionNumber = get(),
            contractUseCase = get(),
            homeContract = get(),
            settingsRepository = get()
        )
    }
    // Also uses viewModel, because it takes a SavedStateHandle just as CreateAccountViewModel
    // does.
    viewModel { UserConsentViewModel(savedStateHandle = get(), consentContract = get()) }
    factory { AccountCreatedViewModel(userSessionContract = get()) }
    factory { OnboardingViewModel(userLogoutUseCase = get()) }

    // Bound to the contract type, so consumers ask for UserAuthenticationContract and get a new
    // UserAuthenticationProvider that combines both token-related APIs with the preference and
    // token contracts.
    factory<UserAuthenticationContract> {
        UserAuthenticationProvider(
            verifyEmailAPI = get(),
            userTokenAPI = get(),
            sharedPreferencesManagerContract = get(),
            authenticationTokenContract = get(),
            authenticationContract = get()
        )
    }

    // Because this is a factory, every resolution calls the builder again and gets a new service
    // object.
    factory<VerifyEmailAPI> { buildVerifyEmailAPI() }

    factory<UserTokenAPI> { buildUserTokenAPI() }

    // The five get() calls are typed by the builder's parameter positions, so each resolves the
    // matching interceptor class.
    factory<CreateUserAPI> {
        buildCreateUserAPI(get(),get(),get(),get(),get())
    }

    // Seven get() calls match the seven parameters of buildConsentAPI, including the
    // TokenInterceptor.
    factory<ConsentAPI> { buildConsentAPI(get(),get(),get(),get(),get(),get(),get()) }

    factory<LegalLinksAPI> { buildLegalLinksAPI(get(),get(),get(),get(),get()) }

    factory<GetContractQRVersionNumber> { GetContractQRVersionNumber() }
    factory<ConsentContract> { ConsentProvider(consentAPI = get()) }
    factory<LegalLinksContract> { LegalLinksProvider(legalLinksAPI = get()) }
    factory<CreateUserContract> { CreateUserProvider(createUserAPI = get(), gson = get()) }
    // Single, so UserAuthenticationViewModel and UserLoginUseCase receive the same
    // CodeVerifierProvider instance.
    single<CodeVerifierContract> { CodeVerifierProvider(sharedPreferencesManagerContract = get()) }
    // Single, so every CreateAccountViewModel in the container shares one session object.
    single<CurrentUserSessionContract> { CurrentUserSessionProvider() }
    // Single, so each view model that injects UserLoginUseCase shares this one instance and its
    // dependencies.
    single<UserLoginUseCase> { UserLoginUseCase(
            myAlphabetContract = get(),
            authenticationContract = get(),
            codeVerifierContract = get(),
            marketRepositoryContract = get(),
            homeContract = get()
        ) }
}

/**
 * Passes only a base URL and the service class, so no interceptors are added here; the cast throws
 * ClassCastException if getBaseService returns an object that does not implement VerifyEmailAPI.
 */
fun buildVerifyEmailAPI(): VerifyEmailAPI {
    return AladinApiClient.getBaseService(
        baseUrl = "https://api.onboarding.example/api/", serviceClass = VerifyEmailAPI::class.java
    ) as VerifyEmailAPI
}

/**
 * Uses a separate authentication base URL, so relative paths declared in UserTokenAPI resolve
 * under it rather than under the main API path.
 */
fun buildUserTokenAPI(): UserTokenAPI {
    return AladinApiClient.getBaseService(
        baseUrl = "https://auth.onboarding.example/auth/realms/internet-mc2b/protocol/openid-connect/",
        serviceClass = UserTokenAPI::class.java
    ) as UserTokenAPI
}

/**
 * The only builder here that takes authorization and token interceptors; tokenInterceptor is
 * passed through its own argument instead of the interceptor list.
 */
fun buildConsentAPI(
    authorizationInterceptor : AuthorizationInterceptor,
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor : AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor,
    tokenInterceptor : TokenInterceptor
): ConsentAPI {
    // The list is handed over in its own order (language before content type), which differs from
    // the parameter order.
    return AladinApiClient.getBaseService(
        baseUrl = "https://api.onboarding.example/api/", serviceClass = ConsentAPI::class.java,
        interceptors = listOf(
            authorizationInterceptor, appIDInterceptor,
            languageInterceptor, contentTypeInterceptor,
            appVersionInterceptor, platformInterceptor
        ), tokenInterceptor = tokenInterceptor
    ) as ConsentAPI
}

/**
 * Same five interceptors as buildLegalLinksAPI, with no authorization or token interceptor.
 */
fun buildCreateUserAPI(
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor
): CreateUserAPI {
    return AladinApiClient.getBaseService(
        baseUrl = "https://api.onboarding.example/api/", serviceClass = CreateUserAPI::class.java,
        interceptors = listOf(
            appIDInterceptor,
            languageInterceptor, contentTypeInterceptor,
            appVersionInterceptor, platformInterceptor
        )
    ) as CreateUserAPI
}

/**
 * Built from the same base URL and interceptor list as buildCreateUserAPI; only the service class
 * differs.
 */
fun buildLegalLinksAPI(
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor
): LegalLinksAPI {
    return AladinApiClient.getBaseService(
        baseUrl = "https://api.onboarding.example/api/", serviceClass = LegalLinksAPI::class.java,
        interceptors = listOf(
            appIDInterceptor,
            languageInterceptor, contentTypeInterceptor,
            appVersionInterceptor, platformInterceptor
        )
    ) as LegalLinksAPI
}
