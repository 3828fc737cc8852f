/*
 * Passes the repository's stream of all surahs straight through, so the list updates whenever that
 * Flow emits again.
 */
package com.example.kiblasalat.domain.usecase

import com.example.kiblasalat.data.database.SurahEntity
import com.example.kiblasalat.domain.repository.QuranRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetQuranSurahListUseCase @Inject constructor(private val quranRepository: QuranRepository) {
    operator fun invoke(): Flow<List<SurahEntity>> = quranRepository.getAllSurahs()
}
