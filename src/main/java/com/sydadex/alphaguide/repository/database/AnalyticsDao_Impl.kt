/*
 * Saves analytics events into the analytics_log table through Room: the insert adapter holds the
 * SQL and the binding, and insertAnalyticLog runs that adapter on a connection.
 */
package com.sydadex.alphaguide.repository.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
class AnalyticsDao_Impl(
  __db: RoomDatabase,
) : AnalyticsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAnalyticsEntity: EntityInsertAdapter<AnalyticsEntity> =
      object : EntityInsertAdapter<AnalyticsEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `analytics_log` (`event`,`timestamp`,`id`) VALUES (?,?,nullif(?, 0))"

        protected override fun bind(statement: SQLiteStatement, entity: AnalyticsEntity) {
          statement.bindText(1, entity.event)
          statement.bindText(2, entity.timestamp)
          statement.bindLong(3, entity.id)
        }
      }

  init {
    this.__db = __db
  }

  /**
   * Runs on a writable connection inside a transaction and suspends until the insert completes.
   */
  public override suspend fun insertAnalyticLog(item: AnalyticsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    val _result: Unit = __insertAdapterOfAnalyticsEntity.insert(_connection, item)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
