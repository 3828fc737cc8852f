package com.example.kiblasalat.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The surah table comes prepackaged (assets/quran.db); the settings table starts empty.
 */
@Database(entities = [SurahEntity::class, SettingEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun surahDao(): SurahDao

    abstract fun settingDao(): SettingDao

    companion object {
        const val NAME = "kiblasalat.db"
        const val ASSET = "quran.db"
    }
}
