/*
 * Provides one app-wide instance each of the database, both DAOs, both repositories and the
 * location provider. Everything hangs off the single AppDatabase, so the DAOs and repositories
 * share its connections and change tracking. QuranRepository takes the settings repository in
 * order to read the Quran base URL.
 */
package com.example.kiblasalat.di

import android.content.Context
import androidx.room.Room
import com.example.kiblasalat.data.database.AppDatabase
import com.example.kiblasalat.data.database.SettingDao
import com.example.kiblasalat.data.database.SurahDao
import com.example.kiblasalat.data.location.AndroidLocationProvider
import com.example.kiblasalat.data.location.LocationProvider
import com.example.kiblasalat.data.repository.QuranRepositoryImpl
import com.example.kiblasalat.data.repository.SettingsRepositoryImpl
import com.example.kiblasalat.domain.repository.QuranRepository
import com.example.kiblasalat.domain.repository.SettingsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DIModules {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME)
            .createFromAsset(AppDatabase.ASSET)
            .build()

    @Provides
    @Singleton
    fun provideSurahDao(database: AppDatabase): SurahDao = database.surahDao()

    @Provides
    @Singleton
    fun provideSettingDao(database: AppDatabase): SettingDao = database.settingDao()

    @Provides
    @Singleton
    fun provideSettingsRepository(settingDao: SettingDao): SettingsRepository = SettingsRepositoryImpl(settingDao)

    @Provides
    @Singleton
    fun provideQuranRepository(surahDao: SurahDao, settingsRepository: SettingsRepository): QuranRepository =
        QuranRepositoryImpl(surahDao, settingsRepository)

    @Provides
    @Singleton
    fun provideLocationProvider(@ApplicationContext context: Context): LocationProvider =
        AndroidLocationProvider(context)
}
