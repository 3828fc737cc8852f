/*
 * Room queries over the surah table, each an observed flow: all surahs in id order, one surah by
 * id (null if absent), and a LIKE match on english_name or name. The search pattern is used
 * exactly as given, so callers must add their own % wildcards.
 */
package com.example.kiblasalat.data.database

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SurahDao {
    @Query("SELECT * FROM surah ORDER BY id ASC")
    fun getAllSurahs(): Flow<List<SurahEntity>>

    @Query("SELECT * FROM surah WHERE id = :id")
    fun getSurahById(id: Int): Flow<SurahEntity?>

    @Query("SELECT * FROM surah WHERE english_name LIKE :query OR name LIKE :query")
    fun searchSurahs(query: String): Flow<List<SurahEntity>>
}
