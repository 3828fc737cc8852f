/*
 * Keeps every setting as a text row in the settings table, under either a fixed key or a
 * per-prayer key built from a prefix. Each read turns the DAO's flow for its key into a typed
 * value, so a write through put reaches every open reader on the next table change. Flags and the
 * base URL map inline with their defaults, and the rest go through their Flow wrapper classes.
 * Writes store value.toString(), so each reader has to parse that same text form back.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingDao
import com.example.kiblasalat.data.database.SettingEntity
import com.example.kiblasalat.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Settings as key/value rows; each typed value is read through its Flow class.
 */
class SettingsRepositoryImpl(private val dao: SettingDao) : SettingsRepository {
    /**
     * Each property is built once and wraps a DAO flow. No query runs until something collects it.
     */
    override val arabicFontSize: Flow<Float> = ArabicFontSizeFlow(dao.getSetting(ARABIC_FONT_SIZE))
    override val translationFontSize: Flow<Float> = TranslationFontSizeFlow(dao.getSetting(TRANSLATION_FONT_SIZE))
    override val asrMadhab: Flow<String> = AsrMadhabFlow(dao.getSetting(ASR_MADHAB))
    override val calculationMethod: Flow<String> = CalculationMethodFlow(dao.getSetting(CALCULATION_METHOD))
    override val bookmarkedPages: Flow<Set<Int>> = BookmarkedPagesFlow(dao.getSetting(BOOKMARKED_PAGES))
    override val latitude: Flow<Double?> = LatitudeFlow(dao.getSetting(LATITUDE))
    override val longitude: Flow<Double?> = LongitudeFlow(dao.getSetting(LONGITUDE))
    override val manualLocationName: Flow<String?> = ManualLocationNameFlow(dao.getSetting(MANUAL_LOCATION_NAME))
    override val selectedAdhanVoice: Flow<String> = SelectedAdhanVoiceFlow(dao.getSetting(SELECTED_ADHAN_VOICE))
    override val selectedCity: Flow<String?> = SelectedCityFlow(dao.getSetting(SELECTED_CITY))
    override val selectedCountry: Flow<String?> = SelectedCountryFlow(dao.getSetting(SELECTED_COUNTRY))
    /**
     * Stays false until onboarding is stored, so a fresh install starts on the onboarding screen.
     */
    override val onboardingFinished: Flow<Boolean> = flag(ONBOARDING_FINISHED, false)
    override val gpsSync: Flow<Boolean> = flag(GPS_SYNC, false)
    override val quranBaseUrl: Flow<String> = dao.getSetting(QURAN_BASE_URL).map { it?.value ?: DEFAULT_QURAN_BASE_URL }

    /**
     * The key joins the prefix and the prayer name: prayer "fajr" reads the row offset_fajr.
     */
    override fun prayerOffset(prayer: String): Flow<Int> = PrayerOffsetFlow(dao.getSetting(OFFSET_PREFIX + prayer))

    /**
     * Adhan switches default to on, so with no row, adhan_fajr reads as true.
     */
    override fun adhanEnabled(prayer: String): Flow<Boolean> = flag(ADHAN_PREFIX + prayer, true)

    private fun flag(key: String, default: Boolean): Flow<Boolean> =
        dao.getSetting(key).map { it?.value?.toBooleanStrictOrNull() ?: default }

    /**
     * Every value is stored via toString: 18.0f becomes "18.0" and true becomes "true", which is
     * the form the flag reader parses strictly.
     */
    private suspend fun put(key: String, value: Any) = dao.insertSetting(SettingEntity(key, value.toString()))

    override suspend fun setArabicFontSize(size: Float) = put(ARABIC_FONT_SIZE, size)
    override suspend fun setTranslationFontSize(size: Float) = put(TRANSLATION_FONT_SIZE, size)
    override suspend fun setAsrMadhab(madhab: String) = put(ASR_MADHAB, madhab)
    override suspend fun setCalculationMethod(method: String) = put(CALCULATION_METHOD, method)
    /**
     * Pages are joined with commas, so {3, 12} is stored as "3,12".
     */
    override suspend fun setBookmarkedPages(pages: Set<Int>) = put(BOOKMARKED_PAGES, pages.joinToString(","))
    override suspend fun setLatitude(latitude: Double) = put(LATITUDE, latitude)
    override suspend fun setLongitude(longitude: Double) = put(LONGITUDE, longitude)
    override suspend fun setManualLocationName(name: String) = put(MANUAL_LOCATION_NAME, name)
    override suspend fun setSelectedAdhanVoice(voice: String) = put(SELECTED_ADHAN_VOICE, voice)
    override suspend fun setSelectedCity(city: String) = put(SELECTED_CITY, city)
    override suspend fun setSelectedCountry(country: String) = put(SELECTED_COUNTRY, country)
    override suspend fun setOnboardingFinished(finished: Boolean) = put(ONBOARDING_FINISHED, finished)
    override suspend fun setGpsSync(enabled: Boolean) = put(GPS_SYNC, enabled)
    override suspend fun setQuranBaseUrl(url: String) = put(QURAN_BASE_URL, url)
    override suspend fun setPrayerOffset(prayer: String, minutes: Int) = put(OFFSET_PREFIX + prayer, minutes)
    override suspend fun setAdhanEnabled(prayer: String, enabled: Boolean) = put(ADHAN_PREFIX + prayer, enabled)

    companion object {
        const val ARABIC_FONT_SIZE = "arabic_font_size"
        const val TRANSLATION_FONT_SIZE = "translation_font_size"
        const val ASR_MADHAB = "asr_madhab"
        const val CALCULATION_METHOD = "calculation_method"
        const val BOOKMARKED_PAGES = "bookmarked_pages"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val MANUAL_LOCATION_NAME = "manual_location_name"
        const val SELECTED_ADHAN_VOICE = "selected_adhan_voice"
        const val SELECTED_CITY = "selected_city"
        const val SELECTED_COUNTRY = "selected_country"
        const val ONBOARDING_FINISHED = "onboarding_finished"
        const val GPS_SYNC = "gps_sync"
        const val QURAN_BASE_URL = "quran_base_url"
        // Each prefix is followed by a prayer key, giving one row per prayer for offsets and for
        // adhan switches.
        const val OFFSET_PREFIX = "offset_"
        const val ADHAN_PREFIX = "adhan_"

        /** The verse files of the npm package quran-json, as a public CDN serves them. */
        const val DEFAULT_QURAN_BASE_URL = "https://cdn.jsdelivr.net/npm/quran-json@3.1.2/dist/"
    }
}
