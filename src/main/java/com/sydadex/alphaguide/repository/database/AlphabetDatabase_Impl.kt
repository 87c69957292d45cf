/*
 * Implements the abstract database by supplying the schema lifecycle, change tracking and DAO
 * instances. The open delegate creates the three tables and drops them for destructive rebuilds.
 * On open it checks that each table's columns match the expected layout, returning an
 * Expected/Found description on the first mismatch. Table names are repeated in the create and
 * drop statements, validation, and the tracker and clear lists, so adding or renaming a table
 * means updating all of them together. DAOs are built lazily on first access and then reused for
 * the life of this database object.
 */
package com.sydadex.alphaguide.repository.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.sydadex.alphaguide.car.data.CarDao
import com.sydadex.alphaguide.car.data.CarDao_Impl
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarDao
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AlphabetDatabase_Impl : AlphabetDatabase() {
  /**
   * Each DAO implementation is created on first use of its getter and then reused; lazy's default
   * synchronized mode means concurrent first calls still create only one.
   */
  private val _carDao: Lazy<CarDao> = lazy {
    CarDao_Impl(this)
  }

  private val _analyticsDao: Lazy<AnalyticsDao> = lazy {
    AnalyticsDao_Impl(this)
  }

  private val _purchaseCarDao: Lazy<PurchaseCarDao> = lazy {
    PurchaseCarDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version argument must equal the @Database version, 4, and the first hash string is the
    // same one createAllTables writes into room_master_table, so the two must stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "2b420a45b717b7031ae38b98f5da7f46", "93266f89dbcd707e85b5034ea34cb33b") {
      // Runs for a fresh file and after a destructive rebuild; IF NOT EXISTS keeps it from failing
      // when a table is already present. licenseNumber is the key of both car tables, so each
      // plate appears at most once per table.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cars` (`licenseNumber` TEXT NOT NULL, `odometer` TEXT NOT NULL, `make` TEXT NOT NULL, `vinNumber` TEXT NOT NULL, `isFromContract` INTEGER NOT NULL, PRIMARY KEY(`licenseNumber`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `purchase_car` (`licenseNumber` TEXT NOT NULL, `contractNumber` TEXT NOT NULL, `purchaseRequestDate` TEXT NOT NULL, `contactEmail` TEXT NOT NULL, PRIMARY KEY(`licenseNumber`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytics_log` (`event` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // The metadata table keeps a single row with id 42; INSERT OR REPLACE overwrites that row
        // on repeat runs instead of adding another.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b420a45b717b7031ae38b98f5da7f46')")
      }

      // Drops only the three entity tables; room_master_table stays and is overwritten when
      // createAllTables runs again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `cars`")
        connection.execSQL("DROP TABLE IF EXISTS `purchase_car`")
        connection.execSQL("DROP TABLE IF EXISTS `analytics_log`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Invalidation tracking is set up on every open so that writes to the tracked tables can
      // reach observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any full-text-search sync triggers before a migration alters tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what
      // TableInfo.read finds in the opened file, stopping at the first mismatch. Column arguments
      // are name, SQL type, not-null flag, primary-key position, default value and origin:
      // licenseNumber with position 1 is the sole key, while 0 marks a non-key column.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCars: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCars.put("licenseNumber", TableInfo.Column("licenseNumber", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCars.put("odometer", TableInfo.Column("odometer", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCars.put("make", TableInfo.Column("make", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCars.put("vinNumber", TableInfo.Column("vinNumber", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCars.put("isFromContract", TableInfo.Column("isFromContract", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCars: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCars: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCars: TableInfo = TableInfo("cars", _columnsCars, _foreignKeysCars, _indicesCars)
        val _existingCars: TableInfo = TableInfo.read(connection, "cars")
        // The failure text names the table and its entity class, then appends both layouts under
        // Expected and Found, so the differing column can be read off directly.
        if (!_infoCars.equals(_existingCars)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cars(com.sydadex.alphaguide.car.data.CarEntity).
              | Expected:
              |""".trimMargin() + _infoCars + """
              |
              | Found:
              |""".trimMargin() + _existingCars)
        }
        // Same check for purchase_car; its columns must match the CREATE statement exactly,
        // including every NOT NULL.
        val _columnsPurchaseCar: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPurchaseCar.put("licenseNumber", TableInfo.Column("licenseNumber", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseCar.put("contractNumber", TableInfo.Column("contractNumber", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseCar.put("purchaseRequestDate", TableInfo.Column("purchaseRequestDate",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseCar.put("contactEmail", TableInfo.Column("contactEmail", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPurchaseCar: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPurchaseCar: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPurchaseCar: TableInfo = TableInfo("purchase_car", _columnsPurchaseCar,
            _foreignKeysPurchaseCar, _indicesPurchaseCar)
        val _existingPurchaseCar: TableInfo = TableInfo.read(connection, "purchase_car")
        if (!_infoPurchaseCar.equals(_existingPurchaseCar)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |purchase_car(com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarEntity).
              | Expected:
              |""".trimMargin() + _infoPurchaseCar + """
              |
              | Found:
              |""".trimMargin() + _existingPurchaseCar)
        }
        // In analytics_log, the key id is declared last, but validation compares columns by name,
        // so the map order does not matter.
        val _columnsAnalyticsLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAnalyticsLog.put("event", TableInfo.Column("event", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticsLog.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 1 here matches the PRIMARY KEY AUTOINCREMENT in the create statement; changing
        // either side alone fails validation.
        _columnsAnalyticsLog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnalyticsLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyticsLog: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyticsLog: TableInfo = TableInfo("analytics_log", _columnsAnalyticsLog,
            _foreignKeysAnalyticsLog, _indicesAnalyticsLog)
        val _existingAnalyticsLog: TableInfo = TableInfo.read(connection, "analytics_log")
        if (!_infoAnalyticsLog.equals(_existingAnalyticsLog)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |analytics_log(com.sydadex.alphaguide.repository.database.AnalyticsEntity).
              | Expected:
              |""".trimMargin() + _infoAnalyticsLog + """
              |
              | Found:
              |""".trimMargin() + _existingAnalyticsLog)
        }
        // Reached only when all three tables match their expected layouts.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the tables whose writes notify observers; there are no shadow or view tables to map.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cars", "purchase_car",
        "analytics_log")
  }

  /**
   * Deletes all rows from the three tables; the false argument states there are no foreign keys,
   * matching the empty foreign-key sets used in validation.
   */
  public override fun clearAllTables() {
    super.performClear(false, "cars", "purchase_car", "analytics_log")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so
   * required converters can be checked per DAO.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CarDao::class, CarDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AnalyticsDao::class, AnalyticsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PurchaseCarDao::class, PurchaseCarDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations exist, so a version change without a manual
   * migration falls back to the destructive rebuild set in getDatabase.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override val carDao: CarDao
    get() = _carDao.value

  public override val analyticsDao: AnalyticsDao
    get() = _analyticsDao.value

  public override val purchaseCarDao: PurchaseCarDao
    get() = _purchaseCarDao.value
}
