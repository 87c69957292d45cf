/*
 * Implements CarDao over a RoomDatabase, running each method's SQL on a connection obtained from
 * the database. Two adapters are built once in init. They hold the insert and update statements
 * and bind CarEntity fields in column order, storing isFromContract as 1 or 0. Writes run in a
 * transaction, either suspending or blocking the caller as each interface method declares. getCars
 * reads rows and rebuilds entities from them.
 */
package com.sydadex.alphaguide.car.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
@StabilityInferred(parameters = 0)
public class CarDao_Impl(
  __db: RoomDatabase,
) : CarDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCarEntity: EntityInsertAdapter<CarEntity>

  private val __updateAdapterOfCarEntity: EntityDeleteOrUpdateAdapter<CarEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE overwrites any row with the same licenseNumber key, so insertCar and
    // insertCars do not fail on a duplicate licenseNumber.
    this.__insertAdapterOfCarEntity = object : EntityInsertAdapter<CarEntity>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `cars` (`licenseNumber`,`odometer`,`make`,`vinNumber`,`isFromContract`) VALUES (?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: CarEntity) {
        statement.bindText(1, entity.licenseNumber)
        statement.bindText(2, entity.odometer)
        statement.bindText(3, entity.make)
        statement.bindText(4, entity.vinNumber)
        val _tmp: Int = if (entity.isFromContract) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    // The sixth parameter binds licenseNumber again for the WHERE clause, so the row is found by
    // its own key. If no row has that key, nothing changes.
    this.__updateAdapterOfCarEntity = object : EntityDeleteOrUpdateAdapter<CarEntity>() {
      override fun createQuery(): String = "UPDATE OR ABORT `cars` SET `licenseNumber` = ?,`odometer` = ?,`make` = ?,`vinNumber` = ?,`isFromContract` = ? WHERE `licenseNumber` = ?"

      override fun bind(statement: SQLiteStatement, entity: CarEntity) {
        statement.bindText(1, entity.licenseNumber)
        statement.bindText(2, entity.odometer)
        statement.bindText(3, entity.make)
        statement.bindText(4, entity.vinNumber)
        val _tmp: Int = if (entity.isFromContract) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.licenseNumber)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction, and getCars passes the opposite
   * pair.
   */
  public override suspend fun insertCar(item: CarEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCarEntity.insert(_connection, item)
  }

  /**
   * The whole list is passed in one call, so it is written in a single transaction.
   */
  public override suspend fun insertCars(garageCars: List<CarEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCarEntity.insert(_connection, garageCars)
  }

  /**
   * Unlike the suspending writes, this runs on the calling thread and blocks it.
   */
  public override fun updateCar(carEntity: CarEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfCarEntity.handle(_connection, carEntity)
  }

  public override fun getCars(): List<CarEntity> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM cars"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      val _columnIndexOfLicenseNumber: Int = getColumnIndexOrThrow(_stmt, "licenseNumber")
      val _columnIndexOfOdometer: Int = getColumnIndexOrThrow(_stmt, "odometer")
      val _columnIndexOfMake: Int = getColumnIndexOrThrow(_stmt, "make")
      val _columnIndexOfVinNumber: Int = getColumnIndexOrThrow(_stmt, "vinNumber")
      val _columnIndexOfIsFromContract: Int = getColumnIndexOrThrow(_stmt, "isFromContract")
      val _result: MutableList<CarEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: CarEntity
        val _tmpLicenseNumber: String
        _tmpLicenseNumber = _stmt.getText(_columnIndexOfLicenseNumber)
        val _tmpOdometer: String
        _tmpOdometer = _stmt.getText(_columnIndexOfOdometer)
        val _tmpMake: String
        _tmpMake = _stmt.getText(_columnIndexOfMake)
        val _tmpVinNumber: String
        _tmpVinNumber = _stmt.getText(_columnIndexOfVinNumber)
        val _tmpIsFromContract: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsFromContract).toInt()
        // SQLite has no boolean type, so any non-zero stored value reads as true: 1 gives true and
        // 0 gives false.
        _tmpIsFromContract = _tmp != 0
        _item = CarEntity(_tmpLicenseNumber,_tmpOdometer,_tmpMake,_tmpVinNumber,_tmpIsFromContract)
        _result.add(_item)
      }
      _result
    } finally {
      // Closing the statement in finally releases it even when reading a row throws.
      _stmt.close()
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM cars"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A single step runs the DELETE, and on an empty table it removes nothing.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteCar(licenseNumber: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM cars WHERE licenseNumber = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Binding positions start at 1, which matches the single ? in the query. A licenseNumber
      // that is not stored deletes no rows.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, licenseNumber)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column is stored as text or as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
