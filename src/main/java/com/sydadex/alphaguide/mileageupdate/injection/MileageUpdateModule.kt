/*
 * Wires the mileage update feature into Koin. The fragment is built fresh on each lookup, while
 * everything else lives in the "mileage_update_session" scope, so the API clients, repository, use
 * cases and provider are shared within one scope instance and built anew for each new instance.
 * Two MileageUpdateApi clients are registered under separate qualifiers and both are handed to
 * MileageUpdateApiProvider. Unqualified get() calls resolve by the constructor's parameter type,
 * so each type must be resolvable from this scope or its parents.
 */
package com.sydadex.alphaguide.mileageupdate.injection

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.data.api.interceptor.AppIDInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AppVersionInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationV1Interceptor
import com.sydadex.alphaguide.data.api.interceptor.ContentTypeInterceptor
import com.sydadex.alphaguide.data.api.interceptor.LanguageInterceptor
import com.sydadex.alphaguide.data.api.interceptor.PlatformInterceptor
import com.sydadex.alphaguide.data.api.interceptor.TokenInterceptor
import com.sydadex.alphaguide.mileageupdate.MileageUpdateLastReadScreenViewModel
import com.sydadex.alphaguide.mileageupdate.MileageUpdateMainFragment
import com.sydadex.alphaguide.mileageupdate.data.ContractInformation
import com.sydadex.alphaguide.mileageupdate.data.MileageUpdateApi
import com.sydadex.alphaguide.mileageupdate.data.MileageUpdateApiContract
import com.sydadex.alphaguide.mileageupdate.data.MileageUpdateApiProvider
import com.sydadex.alphaguide.mileageupdate.data.MileageUpdateRepository
import com.sydadex.alphaguide.mileageupdate.domain.contract.ContractInformationContract
import com.sydadex.alphaguide.mileageupdate.domain.contract.MileageUpdateRepositoryContract
import com.sydadex.alphaguide.mileageupdate.domain.usecase.GetMileageLastReadValueUseCase
import com.sydadex.alphaguide.mileageupdate.domain.usecase.UpdateMileageUpdateUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

val mileageUpdateModule = module {
    // Declared outside the session scope, so it resolves without a scope instance and yields a new
    // fragment every time.
    factory { MileageUpdateMainFragment() }

    // Definitions inside are only reachable through a scope created with this qualifier, which has
    // the same string as MILEAGE_UPDATE_SESSION.
    scope(named("mileage_update_session")) {
        // The qualifier keeps this binding apart from the V2 binding of the same type;
        // MileageUpdateApiProvider asks for it by this name.
        scoped<MileageUpdateApi>(named("MileageUpdateApiAuthV1"))
        {
            // Market and language come from named definitions, and the token provider is resolved
            // by type.
            AladinApiClient.getV1Service(
                serviceClass = MileageUpdateApi::class.java,
                interceptor = AuthorizationV1Interceptor(tokenProvider = get()),
                market = get(named("selectedMarket")),
                language = get(named("currentLanguage"))
            )
        }

        scoped<MileageUpdateApi>(named("MileageUpdateApiAuthV2"))
        {
            // Koin infers each get() from the parameter type at that position, and every parameter
            // has a distinct type, so the inline labels are only reminders.
            buildMileageUpdateApi(
                get(), // AuthorizationInterceptor
                get(), // AppIDInterceptor
                get(), // ContentTypeInterceptor
                get(), // LanguageInterceptor
                get(), // AppVersionInterceptor
                get(), // PlatformInterceptor
                get(), // TokenInterceptor
            )
        }

        scoped<MileageUpdateRepositoryContract> {
            MileageUpdateRepository(
                get(),
                get()
            )
        }
        // Because it is declared inside the scope, its dependencies can be resolved from scoped
        // definitions.
        viewModel {
            MileageUpdateLastReadScreenViewModel(
                get(),
                get()
            )
        }
        scoped<UpdateMileageUpdateUseCase> {
            UpdateMileageUpdateUseCase(
                get(),
                get(),
                get()
            )
        }
        scoped<GetMileageLastReadValueUseCase> {
            GetMileageLastReadValueUseCase(
                get(),
                get()
            )
        }
        scoped<ContractInformationContract> {
            ContractInformation(
                get()
            )
        }
        scoped<MileageUpdateApiContract> {
            // V1 client first, then V2, then one more dependency resolved by type.
            MileageUpdateApiProvider(
                get(named("MileageUpdateApiAuthV1")),
                get(named("MileageUpdateApiAuthV2")),
                get(),
            )
        }
    }
}

const val MILEAGE_UPDATE_SESSION = "mileage_update_session"

fun buildMileageUpdateApi(
    authorizationInterceptor: AuthorizationInterceptor,
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor,
    tokenInterceptor: TokenInterceptor
): MileageUpdateApi {
    // The list order is what getBaseService receives, and it differs from the parameter order:
    // language comes before content type. The token interceptor is passed separately, not in the
    // list.
    return AladinApiClient.getBaseService(
        baseUrl = "https://mileage.example/api/",
        serviceClass = MileageUpdateApi::class.java,
        interceptors = listOf(
            authorizationInterceptor,
            appIDInterceptor,
            languageInterceptor,
            contentTypeInterceptor,
            appVersionInterceptor,
            platformInterceptor,
        ),
        tokenInterceptor = tokenInterceptor
    )
}
