package com.example.kiblasalat.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Surah entity representing metadata for one chapter of the Quran.
 */
@Entity(tableName = "surah")
data class SurahEntity(
    @PrimaryKey val id: Int,
    val name: String,
    @ColumnInfo(name = "english_name") val englishName: String,
    @ColumnInfo(name = "english_name_translation") val englishNameTranslation: String,
    @ColumnInfo(name = "revelation_type") val revelationType: String,
    @ColumnInfo(name = "total_ayahs") val totalAyahs: Int
)
