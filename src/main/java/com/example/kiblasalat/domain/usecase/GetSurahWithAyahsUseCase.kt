package com.example.kiblasalat.domain.usecase

import com.example.kiblasalat.domain.model.SurahWithAyahs
import com.example.kiblasalat.domain.repository.QuranRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class GetSurahWithAyahsUseCase @Inject constructor(private val quranRepository: QuranRepository) {
    /**
     * Null when no surah has that id; throws when its verses cannot be fetched.
     */
    suspend operator fun invoke(surahId: Int): SurahWithAyahs? {
        val surah = quranRepository.getSurah(surahId).first() ?: return null
        return SurahWithAyahs(surah, quranRepository.getAyahs(surahId))
    }
}
