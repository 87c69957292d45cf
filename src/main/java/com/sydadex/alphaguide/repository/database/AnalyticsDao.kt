/*
 * Inserts analytics log rows; a row whose primary key already exists replaces the old one.
 */
package com.sydadex.alphaguide.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface AnalyticsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnalyticLog(item: AnalyticsEntity)
}
