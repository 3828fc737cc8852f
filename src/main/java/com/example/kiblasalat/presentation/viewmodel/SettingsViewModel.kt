/*
 * Exposes each stored setting as state for the Settings screen. Changes are written back through
 * one helper that launches the repository call in the view model's scope. Setters return at once,
 * and the new value appears in the state only when the repository's flow emits it. previewVoice
 * plays a voice straight away through the shared adhan player.
 */
package com.example.kiblasalat.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.kiblasalat.domain.model.City
import com.example.kiblasalat.domain.model.Country
import com.example.kiblasalat.domain.model.storeCity
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.service.AdhanPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * Each of these is null until the repository emits.
     */
    val calculationMethod: StateFlow<String?> = state(settingsRepository.calculationMethod, null)
    val asrMadhab: StateFlow<String?> = state(settingsRepository.asrMadhab, null)
    val selectedVoice: StateFlow<String?> = state(settingsRepository.selectedAdhanVoice, null)
    val selectedCountry: StateFlow<String?> = state(settingsRepository.selectedCountry, null)
    val selectedCity: StateFlow<String?> = state(settingsRepository.selectedCity, null)
    val gpsSync: StateFlow<Boolean> = state(settingsRepository.gpsSync, false)
    /**
     * 24 and 16 show before the stored sizes arrive.
     */
    val arabicFontSize: StateFlow<Float> = state(settingsRepository.arabicFontSize, 24f)
    val translationFontSize: StateFlow<Float> = state(settingsRepository.translationFontSize, 16f)

    /** Stores a change; MainActivity sets the adhan again when it moves the prayer times. */
    private fun update(change: suspend SettingsRepository.() -> Unit) {
        // Launched in viewModelScope, so a write still pending when the view model is cleared is
        // cancelled.
        viewModelScope.launch { settingsRepository.change() }
    }

    fun setCalculationMethod(method: String) = update { setCalculationMethod(method) }

    fun setAsrMadhab(madhab: String) = update { setAsrMadhab(madhab) }

    fun selectVoice(voice: String) = update { setSelectedAdhanVoice(voice) }

    /**
     * Only the country's key is stored.
     */
    fun selectCountry(country: Country) = update { setSelectedCountry(country.key) }

    /**
     * The city's display name is read from resources here, in the current locale, and stored along
     * with the city.
     */
    fun selectCity(country: Country, city: City) = update { storeCity(country, city, context.getString(city.nameRes)) }

    fun setGpsSync(enabled: Boolean) = update { setGpsSync(enabled) }

    fun setArabicFontSize(size: Float) = update { setArabicFontSize(size) }

    fun setTranslationFontSize(size: Float) = update { setTranslationFontSize(size) }

    /**
     * AdhanPlayer keeps one player, so a preview replaces any adhan or preview still sounding.
     */
    fun previewVoice(voice: String) = AdhanPlayer.play(context, voice)
}
