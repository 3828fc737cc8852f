/*
 * Gives read access to every stored setting as a Flow and write access through one suspend setter
 * per setting. The two prayer-keyed settings, offsets and adhan switches, take the prayer's key
 * string on both the read and the write side.
 */
package com.example.kiblasalat.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Every setting as a Flow that emits again whenever it is stored, with a setter for each.
 */
interface SettingsRepository {
    val arabicFontSize: Flow<Float>
    val translationFontSize: Flow<Float>
    val asrMadhab: Flow<String>
    val calculationMethod: Flow<String>
    /**
     * ToggleBookmarkUseCase stores surah ids in this set, so the values are surah numbers.
     */
    val bookmarkedPages: Flow<Set<Int>>
    /**
     * Null until a latitude has been stored; GetPrayerTimesUseCase.next then gives null.
     */
    val latitude: Flow<Double?>
    val longitude: Flow<Double?>
    val manualLocationName: Flow<String?>
    val selectedAdhanVoice: Flow<String>
    val selectedCity: Flow<String?>
    val selectedCountry: Flow<String?>
    val onboardingFinished: Flow<Boolean>
    val gpsSync: Flow<Boolean>
    val quranBaseUrl: Flow<String>

    /**
     * Minutes added to that prayer's computed time, as GetPrayerTimesUseCase applies it.
     */
    fun prayerOffset(prayer: String): Flow<Int>

    fun adhanEnabled(prayer: String): Flow<Boolean>

    suspend fun setArabicFontSize(size: Float)
    suspend fun setTranslationFontSize(size: Float)
    suspend fun setAsrMadhab(madhab: String)
    suspend fun setCalculationMethod(method: String)
    suspend fun setBookmarkedPages(pages: Set<Int>)
    suspend fun setLatitude(latitude: Double)
    suspend fun setLongitude(longitude: Double)
    suspend fun setManualLocationName(name: String)
    suspend fun setSelectedAdhanVoice(voice: String)
    suspend fun setSelectedCity(city: String)
    suspend fun setSelectedCountry(country: String)
    suspend fun setOnboardingFinished(finished: Boolean)
    suspend fun setGpsSync(enabled: Boolean)
    suspend fun setQuranBaseUrl(url: String)
    suspend fun setPrayerOffset(prayer: String, minutes: Int)
    suspend fun setAdhanEnabled(prayer: String, enabled: Boolean)
}
