/*
 * Koin module that registers the core singletons. The token repository is built on the encrypted
 * preferences manager, which it resolves from this same container.
 */
package com.sydadex.alphaguide.core

import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.core.data.AuthenticationTokenRepository
import com.sydadex.alphaguide.core.data.CoreData
import com.sydadex.alphaguide.core.data.EncryptedSharedPreferencesManager
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val coreModule = module {
    single {
        CoreData()
    }
    // Bound only to the contract type, so injecting SharedPreferencesManagerContract resolves this
    // instance.
    single<SharedPreferencesManagerContract> {
        SharedPreferencesManager(
            androidApplication().applicationContext
        )
    }
    single {
        EncryptedSharedPreferencesManager(androidApplication())
    }
    // Consumers must ask for AuthenticationTokenContract; this depends on the encrypted manager
    // single registered above.
    single<AuthenticationTokenContract> {
        AuthenticationTokenRepository(
            get<EncryptedSharedPreferencesManager>()
        )
    }
}
