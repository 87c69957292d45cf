/*
 * Koin dependency graph for the damage-report screens, registering the provider contract,
 * repository, view model, user data store and main fragment so each resolves by its declared type.
 */
package com.sydadex.alphaguide.damagereportassisted

import com.sydadex.alphaguide.damagereportassisted.data.DamageReportProviderContract
import com.sydadex.alphaguide.damagereportassisted.data.DamageReportRepository
import com.sydadex.alphaguide.damagereportassisted.data.DamageReportRepositoryImpl
import com.sydadex.alphaguide.damagereportassisted.data.DamageReportsProvider
import com.sydadex.alphaguide.repository.user.UserDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val damageReportModule = module {
    single<DamageReportProviderContract> { DamageReportsProvider() }

    // A new repository is built on each injection, unlike the single provider instance above.
    factory<DamageReportRepository> {  DamageReportRepositoryImpl(get()) }

    viewModel { DamageReportAssistedViewModel(get()) }

    // androidContext() throws unless Koin was started with an Android context.
    single<UserDataStore> { UserDataStore.getUserDataStoreInstance(androidContext(), get()) }

    fragment { DamageReportMainFragment() }
}
