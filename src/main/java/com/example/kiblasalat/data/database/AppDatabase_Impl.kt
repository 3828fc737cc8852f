/*
 * Room's concrete database for the surah and settings tables. It creates, drops and checks the
 * schema, tracks table changes for observing queries, and hands out one lazily made instance of
 * each DAO. Room calls the open delegate whenever the file is opened, and its schema check decides
 * whether an existing file is accepted. onOpen then starts the invalidation tracker that
 * SettingDao_Impl's flows rely on to re-run.
 */
package com.example.kiblasalat.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is created on its first request and reused after that, so every caller shares one
   * instance bound to this database.
   */
  private val _surahDao: Lazy<SurahDao> = lazy {
    SurahDao_Impl(this)
  }

  private val _settingDao: Lazy<SettingDao> = lazy {
    SettingDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Passes the schema version and the identity hash that Room checks against room_master_table
    // when it opens an existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS lets these statements run harmlessly where a table is already present.
        connection.execSQL(CREATE_SURAH)
        connection.execSQL(CREATE_SETTINGS)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the identity hash in the file, so a later open can tell which schema wrote it.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the two entity tables and leaves room_master_table untouched.
        connection.execSQL("DROP TABLE IF EXISTS `surah`")
        connection.execSQL("DROP TABLE IF EXISTS `settings`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on every open, so writes to surah or settings reach the flows
        // that observe them.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears any full-text-search sync triggers in the file before a migration runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // A prepackaged file is accepted only when both tables match the entities column by column.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each Column gives the name, the SQL type, the not-null flag and the primary-key
        // position, then a default value of null (none). Position 1 marks the only key column and
        // 0 marks any other column.
        val _columnsSurah: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSurah.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSurah.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSurah.put("english_name", TableInfo.Column("english_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSurah.put("english_name_translation", TableInfo.Column("english_name_translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSurah.put("revelation_type", TableInfo.Column("revelation_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSurah.put("total_ayahs", TableInfo.Column("total_ayahs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The two empty sets mean the expected table has no foreign keys and no indices.
        val _infoSurah: TableInfo = TableInfo("surah", _columnsSurah, mutableSetOf(), mutableSetOf())
        val _existingSurah: TableInfo = read(connection, "surah")
        // A failed result puts the expected and found layouts in its message, so the differing
        // column can be read off directly. Once surah fails, the settings check below never runs.
        if (!_infoSurah.equals(_existingSurah)) {
          return RoomOpenDelegate.ValidationResult(false, """surah(com.example.kiblasalat.data.database.SurahEntity).
              | Expected:
              |""".trimMargin() + _infoSurah + """
              |
              | Found:
              |""".trimMargin() + _existingSurah)
        }
        val _columnsSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // key is the primary key, so writing an existing key replaces that row instead of adding a
        // second one.
        _columnsSettings.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoSettings: TableInfo = TableInfo("settings", _columnsSettings, mutableSetOf(), mutableSetOf())
        val _existingSettings: TableInfo = read(connection, "settings")
        if (!_infoSettings.equals(_existingSettings)) {
          return RoomOpenDelegate.ValidationResult(false, """settings(com.example.kiblasalat.data.database.SettingEntity).
              | Expected:
              |""".trimMargin() + _infoSettings + """
              |
              | Found:
              |""".trimMargin() + _existingSettings)
        }
        // Reached only after both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables. Observers are notified by the table names surah and
    // settings, which are the names SettingDao_Impl's flow registers for.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "surah", "settings")
  }

  public override fun clearAllTables() {
    // The false argument means there are no foreign keys to handle. All rows are deleted from both
    // tables, including the surah rows that came with the asset.
    super.performClear(false, "surah", "settings")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Neither DAO needs a type converter, so both lists are empty.
    _typeConvertersMap.put(SurahDao::class, SurahDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SettingDao::class, SettingDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // There are no auto-migrations because the schema has only version 1.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun surahDao(): SurahDao = _surahDao.value

  public override fun settingDao(): SettingDao = _settingDao.value

  public companion object {
    // The asset's tables are created with exactly these statements (README: the Quran asset).
    public const val CREATE_SURAH: String = "CREATE TABLE IF NOT EXISTS `surah` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `english_name` TEXT NOT NULL, `english_name_translation` TEXT NOT NULL, `revelation_type` TEXT NOT NULL, `total_ayahs` INTEGER NOT NULL, PRIMARY KEY(`id`))"

    public const val CREATE_SETTINGS: String = "CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))"

    /**
     * Must equal the hash that createAllTables writes, because Room compares the two on each open.
     */
    private const val IDENTITY_HASH: String = "5d3f0c2a8b1e4f6a9c7d2e1b0a3f4c5d"
  }
}
