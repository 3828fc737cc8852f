/*
 * Carries out SettingDao's two calls against the Room database. Writes bind the entity into a
 * prepared INSERT OR REPLACE. Reads run the key query inside a flow that Room re-runs on every
 * change to the settings table. Neither call holds a connection; each gets one from Room per
 * operation.
 */
package com.example.kiblasalat.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SettingDao_Impl(
  __db: RoomDatabase,
) : SettingDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSettingEntity: EntityInsertAdapter<SettingEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSettingEntity = object : EntityInsertAdapter<SettingEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `settings` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SettingEntity) {
        statement.bindText(1, entity.key)
        statement.bindText(2, entity.value)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction. The call suspends until the
   * insert has finished.
   */
  public override suspend fun insertSetting(setting: SettingEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSettingEntity.insert(_connection, setting)
  }

  public override fun getSetting(key: String): Flow<SettingEntity?> {
    val _sql: String = "SELECT * FROM settings WHERE `key` = ?"
    // Re-runs whenever the settings table changes, so every reader sees a new value at once.
    return createFlow(__db, false, arrayOf("settings")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The key is bound as the only parameter, and index 1 is the first question mark.
        _stmt.bindText(_argIndex, key)
        // Column positions are looked up by name, so they stay right for SELECT * whatever the
        // table's column order is.
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: SettingEntity?
        if (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          _result = SettingEntity(key = _tmpKey, value = _tmpValue)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally frees the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
