/*
 * Reads rows of the surah table into SurahEntity objects and exposes each query as a Flow that
 * re-runs whenever Room reports a change to that table. Each query method prepares its SQL on the
 * connection passed to the createFlow block and binds any arguments. It then resolves column
 * positions by name, steps through the result and builds one entity per row. Every prepared
 * statement is closed in a finally block, so it is released even if a column lookup or read
 * throws. The database given to the constructor is the only shared state and is used by every
 * query.
 */
package com.example.kiblasalat.data.database

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "DEPRECATED_NARROW_TEXT_SIZE"])
public class SurahDao_Impl(
  __db: RoomDatabase,
) : SurahDao {
  /**
   * The database that all three flows read from and observe; it is set once in init and never
   * reassigned.
   */
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override fun getAllSurahs(): Flow<List<SurahEntity>> {
    val _sql: String = "SELECT * FROM surah ORDER BY id ASC"
    // Listing "surah" makes the flow re-query and emit a fresh list whenever that table is
    // invalidated; false runs the read outside a transaction.
    return createFlow(__db, false, arrayOf("surah")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are resolved by name once, before any row is stepped, so the column order of
        // SELECT * does not matter; a missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEnglishName: Int = getColumnIndexOrThrow(_stmt, "english_name")
        val _columnIndexOfEnglishNameTranslation: Int = getColumnIndexOrThrow(_stmt,
            "english_name_translation")
        val _columnIndexOfRevelationType: Int = getColumnIndexOrThrow(_stmt, "revelation_type")
        val _columnIndexOfTotalAyahs: Int = getColumnIndexOrThrow(_stmt, "total_ayahs")
        val _result: MutableList<SurahEntity> = mutableListOf()
        // Each step advances one row until none remain; an empty table yields an empty list, not
        // null, and ORDER BY id ASC makes ids 1, 2, 3 arrive in that order.
        while (_stmt.step()) {
          val _item: SurahEntity
          val _tmpId: Int
          // The integer column is read as a Long and narrowed with toInt to fit the Int field.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEnglishName: String
          _tmpEnglishName = _stmt.getText(_columnIndexOfEnglishName)
          val _tmpEnglishNameTranslation: String
          _tmpEnglishNameTranslation = _stmt.getText(_columnIndexOfEnglishNameTranslation)
          val _tmpRevelationType: String
          _tmpRevelationType = _stmt.getText(_columnIndexOfRevelationType)
          val _tmpTotalAyahs: Int
          _tmpTotalAyahs = _stmt.getLong(_columnIndexOfTotalAyahs).toInt()
          _item =
              SurahEntity(id = _tmpId, name = _tmpName, englishName = _tmpEnglishName,
              englishNameTranslation = _tmpEnglishNameTranslation, revelationType =
              _tmpRevelationType, totalAyahs = _tmpTotalAyahs)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing here releases the statement on both the normal return and any exception.
        _stmt.close()
      }
    }
  }

  public override fun getSurahById(id: Int): Flow<SurahEntity?> {
    val _sql: String = "SELECT * FROM surah WHERE id = ?"
    return createFlow(__db, false, arrayOf("surah")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder indexes start at 1, so the single ? receives the id.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEnglishName: Int = getColumnIndexOrThrow(_stmt, "english_name")
        val _columnIndexOfEnglishNameTranslation: Int = getColumnIndexOrThrow(_stmt,
            "english_name_translation")
        val _columnIndexOfRevelationType: Int = getColumnIndexOrThrow(_stmt, "revelation_type")
        val _columnIndexOfTotalAyahs: Int = getColumnIndexOrThrow(_stmt, "total_ayahs")
        val _result: SurahEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEnglishName: String
          _tmpEnglishName = _stmt.getText(_columnIndexOfEnglishName)
          val _tmpEnglishNameTranslation: String
          _tmpEnglishNameTranslation = _stmt.getText(_columnIndexOfEnglishNameTranslation)
          val _tmpRevelationType: String
          _tmpRevelationType = _stmt.getText(_columnIndexOfRevelationType)
          val _tmpTotalAyahs: Int
          _tmpTotalAyahs = _stmt.getLong(_columnIndexOfTotalAyahs).toInt()
          _result =
              SurahEntity(id = _tmpId, name = _tmpName, englishName = _tmpEnglishName,
              englishNameTranslation = _tmpEnglishNameTranslation, revelationType =
              _tmpRevelationType, totalAyahs = _tmpTotalAyahs)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun searchSurahs(query: String): Flow<List<SurahEntity>> {
    // The query text is bound unchanged, so any wildcards must be part of the argument: "Al%"
    // matches names starting with "Al", while plain "Al" matches only a name equal to it, ignoring
    // ASCII case under SQLite's default LIKE.
    val _sql: String = "SELECT * FROM surah WHERE english_name LIKE ? OR name LIKE ?"
    return createFlow(__db, false, arrayOf("surah")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        // The same text goes to the second placeholder, so a row matches if either english_name or
        // name matches; a row matching both still appears once.
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEnglishName: Int = getColumnIndexOrThrow(_stmt, "english_name")
        val _columnIndexOfEnglishNameTranslation: Int = getColumnIndexOrThrow(_stmt,
            "english_name_translation")
        val _columnIndexOfRevelationType: Int = getColumnIndexOrThrow(_stmt, "revelation_type")
        val _columnIndexOfTotalAyahs: Int = getColumnIndexOrThrow(_stmt, "total_ayahs")
        val _result: MutableList<SurahEntity> = mutableListOf()
        // There is no ORDER BY, so the order of matching rows is whatever SQLite returns.
        while (_stmt.step()) {
          val _item: SurahEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEnglishName: String
          _tmpEnglishName = _stmt.getText(_columnIndexOfEnglishName)
          val _tmpEnglishNameTranslation: String
          _tmpEnglishNameTranslation = _stmt.getText(_columnIndexOfEnglishNameTranslation)
          val _tmpRevelationType: String
          _tmpRevelationType = _stmt.getText(_columnIndexOfRevelationType)
          val _tmpTotalAyahs: Int
          _tmpTotalAyahs = _stmt.getLong(_columnIndexOfTotalAyahs).toInt()
          _item =
              SurahEntity(id = _tmpId, name = _tmpName, englishName = _tmpEnglishName,
              englishNameTranslation = _tmpEnglishNameTranslation, revelationType =
              _tmpRevelationType, totalAyahs = _tmpTotalAyahs)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty: the entity's columns are only Int and String, which need no type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
