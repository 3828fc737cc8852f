/*
 * Holds the Quran tab's state: the surah list filtered by a search query, the bookmarks, the font
 * sizes, the surah open in the reader and its audio. openSurah and closeReader drive the reader
 * flow. togglePlayback and stopRecitation own the single MediaPlayer for the open surah. Closing
 * the reader or clearing the view model stops recitation first.
 */
package com.example.kiblasalat.presentation.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.kiblasalat.R
import com.example.kiblasalat.data.database.SurahEntity
import com.example.kiblasalat.domain.model.Ayah
import com.example.kiblasalat.domain.model.SurahWithAyahs
import com.example.kiblasalat.domain.repository.QuranRepository
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.domain.usecase.GetQuranSurahListUseCase
import com.example.kiblasalat.domain.usecase.GetSurahWithAyahsUseCase
import com.example.kiblasalat.domain.usecase.ToggleBookmarkUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The surah open in the reader: its verses once fetched, or failed when they could not be.
 */
data class ReaderState(val surahId: Int, val content: SurahWithAyahs? = null, val failed: Boolean = false)

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class QuranViewModel @Inject constructor(
    getQuranSurahListUseCase: GetQuranSurahListUseCase,
    private val getSurahWithAyahsUseCase: GetSurahWithAyahsUseCase,
    private val toggleBookmarkUseCase: ToggleBookmarkUseCase,
    settingsRepository: SettingsRepository,
    private val quranRepository: QuranRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * A blank query returns the full list. Otherwise the text is wrapped as a LIKE pattern, so
     * "ikhl" becomes "%ikhl%". flatMapLatest drops the previous query's flow when a new query is
     * typed. The value is null until the first list arrives.
     */
    val surahs: StateFlow<List<SurahEntity>?> = state(_searchQuery.flatMapLatest { query ->
        if (query.isBlank()) getQuranSurahListUseCase() else quranRepository.searchSurahs("%$query%")
    }, null)

    val bookmarks: StateFlow<Set<Int>> = state(settingsRepository.bookmarkedPages, emptySet())

    /**
     * Keeps the order of the full list, not the order in which bookmarks were added. Null until
     * both flows have emitted.
     */
    val bookmarkedSurahs: StateFlow<List<SurahEntity>?> =
        state(combine(getQuranSurahListUseCase(), bookmarks) { all, ids -> all.filter { it.id in ids } }, null)

    /**
     * These starting sizes show until the repository's first emission.
     */
    val arabicFontSize: StateFlow<Float> = state(settingsRepository.arabicFontSize, 24f)
    val translationFontSize: StateFlow<Float> = state(settingsRepository.translationFontSize, 16f)

    /**
     * Null while no reader is open. openSurah and closeReader are its only writers.
     */
    private val _reader = MutableStateFlow<ReaderState?>(null)
    val reader: StateFlow<ReaderState?> = _reader.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    /**
     * Null when nothing is loaded. Only togglePlayback sets it, and stopRecitation clears it.
     */
    var player: MediaPlayer? = null
        private set

    fun onSearchQueryChange(query: String) {
        _searchQuery.value = query
    }

    fun toggleBookmark(surahId: Int) {
        viewModelScope.launch { toggleBookmarkUseCase(surahId) }
    }

    fun openSurah(surahId: Int) {
        // The loading state is set first, so the reader opens at once, before the fetch returns.
        _reader.value = ReaderState(surahId)
        // compareAndSet compares by equality, and a loading state for the same id equals
        // ReaderState(surahId). Example: open 1, then open 2 before 1 loads; the value is then
        // ReaderState(2), so surah 1's result is dropped.
        viewModelScope.launch {
            // Unless the reader was closed or another surah opened meanwhile.
            _reader.compareAndSet(ReaderState(surahId), try {
                ReaderState(surahId, getSurahWithAyahsUseCase(surahId))
            } catch (e: Exception) {
                // Any exception from the fetch marks the surah as failed instead of leaving it
                // loading.
                ReaderState(surahId, failed = true)
            })
        }
    }

    fun closeReader() {
        // Audio stops before the reader closes, so nothing keeps playing for a closed surah.
        stopRecitation()
        _reader.value = null
    }

    fun copyAyah(ayah: Ayah) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds the verse text, then a newline, then its translation.
        clipboard.setPrimaryClip(ClipData.newPlainText("ayah", "${ayah.text}\n${ayah.translation}"))
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
    }

    /** Starts the open surah's recitation, or pauses and resumes it. */
    fun togglePlayback() {
        val current = player
        // With no surah open, it returns without touching the player.
        val surahId = _reader.value?.surahId ?: return
        when {
            // The first call creates the player and prepares it asynchronously. isPlaying turns
            // true only once preparation ends and playback starts.
            current == null -> player = MediaPlayer().apply {
                setDataSource(quranRepository.audioUrl(surahId))
                setOnPreparedListener { it.start(); _isPlaying.value = true }
                // When the recitation ends, the player is released and cleared, so the next call
                // starts again from the beginning.
                setOnCompletionListener { stopRecitation() }
                prepareAsync()
            }
            // Later calls pause or resume the same player.
            current.isPlaying -> { current.pause(); _isPlaying.value = false }
            else -> { current.start(); _isPlaying.value = true }
        }
    }

    fun stopRecitation() {
        // With no player, run is skipped and only the reference and the flag are reset.
        player?.run { stop(); release() }
        player = null
        _isPlaying.value = false
    }

    override fun onCleared() = stopRecitation()
}
