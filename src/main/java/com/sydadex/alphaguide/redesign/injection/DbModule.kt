/*
 * Koin module that builds one Room database for the app and exposes its car, analytics and
 * purchase-car DAOs as singletons. Each DAO is read from that shared database through get(), so
 * the first DAO requested also triggers the database build.
 */
package com.sydadex.alphaguide.redesign.injection

import android.app.Application
import androidx.room.Room
import com.sydadex.alphaguide.car.data.CarDao
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarDao
import com.sydadex.alphaguide.repository.database.AlphabetDatabase
import com.sydadex.alphaguide.repository.database.AnalyticsDao
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val dbModule = module {

    fun provideDataBase(application: Application): AlphabetDatabase {
        return Room
            .databaseBuilder(application, AlphabetDatabase::class.java, "AlphabetDatabase")
            // Replaces all tables, columns, indices, triggers on DB version change.
            .fallbackToDestructiveMigration()
            .build()
    }

    fun provideDao(database: AlphabetDatabase): CarDao {
        return database.carDao
    }

    fun providePurchaseCarDao(database: AlphabetDatabase): PurchaseCarDao {
        return database.purchaseCarDao
    }

    fun provideAnalyticsLogDao(database: AlphabetDatabase): AnalyticsDao {
        return database.analyticsDao
    }

    // Each single is created once per Koin container and then reused, so all three DAOs come from
    // this one database instance.
    single { provideDataBase(androidApplication()) }
    single { provideDao(get()) }
    single { provideAnalyticsLogDao(get()) }
    single { providePurchaseCarDao(get()) }
}
