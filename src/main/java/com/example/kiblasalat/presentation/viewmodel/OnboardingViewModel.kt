/*
 * Backs the onboarding screen. The wizard step is kept in memory only, while every other value
 * mirrors a setting through a StateFlow. Each user action launches a repository write on
 * viewModelScope. The screen changes only after the matching settings flow emits again.
 * Calibration rows are identified by their displayed prayer name, which prayerNamed turns back
 * into a Prayer.
 */
package com.example.kiblasalat.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.kiblasalat.domain.model.City
import com.example.kiblasalat.domain.model.Country
import com.example.kiblasalat.domain.model.Prayer
import com.example.kiblasalat.domain.model.storeCity
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.service.AdhanPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * One row of the offsets step; adhanEnabled is null for Sunrise, which has no adhan.
 */
data class CalibrationRow(val prayer: Prayer, val adhanEnabled: Boolean?, val offset: Int)

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * Held in memory only; next and back clamp it to 0..LAST_STEP.
     */
    private val _step = MutableStateFlow(0)
    val step: StateFlow<Int> = _step.asStateFlow()

    val selectedCountry: StateFlow<String?> = state(settingsRepository.selectedCountry, null)
    val selectedCity: StateFlow<String?> = state(settingsRepository.selectedCity, null)
    val gpsSync: StateFlow<Boolean> = state(settingsRepository.gpsSync, false)
    val selectedVoice: StateFlow<String?> = state(settingsRepository.selectedAdhanVoice, null)

    /**
     * One row per prayer in Prayer.entries order. The adhan switch is null for prayers without
     * hasAdhan. The list stays empty until every inner flow has emitted.
     */
    val calibration: StateFlow<List<CalibrationRow>> = state(combine(
        Prayer.entries.map { prayer ->
            combine(settingsRepository.adhanEnabled(prayer.key), settingsRepository.prayerOffset(prayer.key)) { on, offset ->
                CalibrationRow(prayer, on.takeIf { prayer.hasAdhan }, offset)
            }
        }
    ) { it.toList() }, emptyList())

    /** The rows show each prayer by its name; this finds the prayer again. */
    private fun prayerNamed(name: String): Prayer = Prayer.entries.first { context.getString(it.nameRes) == name }

    /**
     * The name is the displayed label; prayerNamed throws NoSuchElementException when no prayer's
     * label matches.
     */
    fun calibrationCheckedChange(name: String, checked: Boolean) {
        viewModelScope.launch { settingsRepository.setAdhanEnabled(prayerNamed(name).key, checked) }
    }

    /**
     * Works from the offset the row shows: shown 2 stores 1. No lower bound is applied.
     */
    fun decreaseOffset(name: String, offset: Int) {
        viewModelScope.launch { settingsRepository.setPrayerOffset(prayerNamed(name).key, offset - 1) }
    }

    /**
     * Shown 2 stores 3; no upper bound is applied.
     */
    fun increaseOffset(name: String, offset: Int) {
        viewModelScope.launch { settingsRepository.setPrayerOffset(prayerNamed(name).key, offset + 1) }
    }

    fun selectCountry(country: Country) {
        viewModelScope.launch { settingsRepository.setSelectedCountry(country.key) }
    }

    fun selectCity(country: Country, city: City) {
        // The city's label is resolved in the current language and passed to storeCity.
        viewModelScope.launch { settingsRepository.storeCity(country, city, context.getString(city.nameRes)) }
    }

    fun setGpsSync(enabled: Boolean) {
        viewModelScope.launch { settingsRepository.setGpsSync(enabled) }
    }

    fun selectVoice(voice: String) {
        viewModelScope.launch { settingsRepository.setSelectedAdhanVoice(voice) }
    }

    /**
     * Plays at once with the application context.
     */
    fun previewVoice(voice: String) = AdhanPlayer.play(context, voice)

    fun next() {
        // Clamped: at step 2, next stays at 2.
        _step.value = (_step.value + 1).coerceAtMost(LAST_STEP)
    }

    fun back() {
        _step.value = (_step.value - 1).coerceAtLeast(0)
    }

    /**
     * Only stores the flag; the step is left as it is.
     */
    fun finish() {
        viewModelScope.launch { settingsRepository.setOnboardingFinished(true) }
    }

    companion object {
        /**
         * The last index of the screen's three step titles.
         */
        const val LAST_STEP = 2
    }
}
