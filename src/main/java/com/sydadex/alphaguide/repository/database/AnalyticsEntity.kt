/*
 * Defines one analytics_log row; id starts at 0 so the database generates it on insert.
 */
package com.sydadex.alphaguide.repository.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analytics_log")
data class AnalyticsEntity(
    val event: String,
    val timestamp: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
