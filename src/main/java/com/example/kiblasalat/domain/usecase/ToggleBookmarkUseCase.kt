package com.example.kiblasalat.domain.usecase

import com.example.kiblasalat.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class ToggleBookmarkUseCase @Inject constructor(private val settingsRepository: SettingsRepository) {
    /**
     * Adds the surah to the bookmarks, or removes it when it is there already.
     */
    suspend operator fun invoke(surahId: Int) {
        val bookmarks = settingsRepository.bookmarkedPages.first()
        settingsRepository.setBookmarkedPages(if (surahId in bookmarks) bookmarks - surahId else bookmarks + surahId)
    }
}
