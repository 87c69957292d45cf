/*
 * Declares the Room database over cars, purchase cars and analytics rows, and hands out one shared
 * instance per process through getDatabase.
 */
package com.sydadex.alphaguide.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sydadex.alphaguide.car.data.CarDao
import com.sydadex.alphaguide.car.data.CarEntity
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarDao
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarEntity

/**
 * Raising version without a matching Migration triggers the destructive fallback in getDatabase,
 * which deletes stored rows.
 */
@Database(
    entities = [
        CarEntity::class,
        PurchaseCarEntity::class,
        AnalyticsEntity::class
    ], version = 4
)
abstract class AlphabetDatabase: RoomDatabase() {

    abstract val carDao: CarDao

    abstract val purchaseCarDao: PurchaseCarDao

    abstract val analyticsDao: AnalyticsDao

    companion object {

        /**
         * Volatile makes an instance written by one thread visible to the unlocked first read in
         * getDatabase.
         */
        @Volatile
        private var databaseInstance: AlphabetDatabase? = null

        fun getDatabase(context: Context): AlphabetDatabase {
            return databaseInstance ?: synchronized(this) {
                // Rechecks under the lock, so a thread that waited while another built the
                // database returns that instance instead of building a second.
                databaseInstance?.let { return it }
                // The application context keeps the long-lived singleton from holding an Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AlphabetDatabase::class.java,
                    "alphabet_databases"
                )
                    .fallbackToDestructiveMigration()
                    .build()

                databaseInstance = instance
                instance
            }
        }
    }
}
