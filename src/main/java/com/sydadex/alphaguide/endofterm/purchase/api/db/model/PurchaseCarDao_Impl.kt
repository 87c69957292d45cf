/*
 * Implements PurchaseCarDao on a RoomDatabase and runs each call through performSuspending.
 * Inserts go through one insert adapter built in init, whose INSERT OR REPLACE swaps out any row
 * with the same licenseNumber. Lookup and delete prepare their SQL on each call, bind the plate as
 * the only argument, step once and close the statement in a finally block. Reads run read-only
 * outside a transaction, and writes run inside one.
 */
package com.sydadex.alphaguide.endofterm.purchase.api.db.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ktlint", "KDocMissingDocumentation", "KDocUnresolvedReference", "LocalVariableName")
internal class PurchaseCarDao_Impl(
  __db: RoomDatabase,
) : PurchaseCarDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPurchaseCarEntity: EntityInsertAdapter<PurchaseCarEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPurchaseCarEntity = object : EntityInsertAdapter<PurchaseCarEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `purchase_car` (`licenseNumber`,`contractNumber`,`purchaseRequestDate`,`contactEmail`) VALUES (?,?,?,?)"

      // Placeholder indices follow the column list in createQuery. Reordering one without the
      // other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: PurchaseCarEntity) {
        statement.bindText(1, entity.licenseNumber)
        statement.bindText(2, entity.contractNumber)
        statement.bindText(3, entity.purchaseRequestDate)
        statement.bindText(4, entity.contactEmail)
      }
    }
  }

  /**
   * The flags mark this as a write run inside a transaction, so each replace is applied as one
   * unit.
   */
  public override suspend fun insertCarPurchaseRequest(item: PurchaseCarEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPurchaseCarEntity.insert(_connection, item)
  }

  public override suspend fun getPurchaseRequest(carLicensePlate: String): PurchaseCarEntity? {
    val _sql: String = "SELECT * FROM purchase_car WHERE  licenseNumber = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, carLicensePlate)
        // Columns are found by name, so the order that SELECT * returns does not matter. A missing
        // column throws instead of reading the wrong field.
        val _columnIndexOfLicenseNumber: Int = getColumnIndexOrThrow(_stmt, "licenseNumber")
        val _columnIndexOfContractNumber: Int = getColumnIndexOrThrow(_stmt, "contractNumber")
        val _columnIndexOfPurchaseRequestDate: Int = getColumnIndexOrThrow(_stmt, "purchaseRequestDate")
        val _columnIndexOfContactEmail: Int = getColumnIndexOrThrow(_stmt, "contactEmail")
        // Only the first row is read, because licenseNumber is the primary key and at most one row
        // can match. When there is no row, the result is null.
        val _result: PurchaseCarEntity?
        if (_stmt.step()) {
          val _tmpLicenseNumber: String
          _tmpLicenseNumber = _stmt.getText(_columnIndexOfLicenseNumber)
          val _tmpContractNumber: String
          _tmpContractNumber = _stmt.getText(_columnIndexOfContractNumber)
          val _tmpPurchaseRequestDate: String
          _tmpPurchaseRequestDate = _stmt.getText(_columnIndexOfPurchaseRequestDate)
          val _tmpContactEmail: String
          _tmpContactEmail = _stmt.getText(_columnIndexOfContactEmail)
          _result = PurchaseCarEntity(_tmpLicenseNumber,_tmpContractNumber,_tmpPurchaseRequestDate,_tmpContactEmail)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteEnquiryFor(carLicensePlate: String): Unit {
    val _sql: String = "DELETE FROM purchase_car WHERE licenseNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, carLicensePlate)
        // One step runs the delete. A plate with no row removes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column is plain text, so no type converters are reported.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
