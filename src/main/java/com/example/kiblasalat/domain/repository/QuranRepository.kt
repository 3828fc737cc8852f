package com.example.kiblasalat.domain.repository

import com.example.kiblasalat.data.database.SurahEntity
import com.example.kiblasalat.domain.model.Ayah
import kotlinx.coroutines.flow.Flow

interface QuranRepository {
    fun getAllSurahs(): Flow<List<SurahEntity>>

    fun getSurah(id: Int): Flow<SurahEntity?>

    /**
     * The pattern is used as given: put % around the text to match a part of a name.
     */
    fun searchSurahs(pattern: String): Flow<List<SurahEntity>>

    /**
     * Fetches the verses of one surah; throws when they cannot be had.
     */
    suspend fun getAyahs(surahId: Int): List<Ayah>

    fun audioUrl(surahId: Int): String
}
