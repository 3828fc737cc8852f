package com.example.kiblasalat.domain.model

import com.example.kiblasalat.R

/**
 * The six daily times in their order. Sunrise has no adhan. The key names the prayer's stored
 * offset and adhan switch.
 */
enum class Prayer(val nameRes: Int, val hasAdhan: Boolean) {
    FAJR(R.string.fajr, true),
    SUNRISE(R.string.sunrise, false),
    DHUHR(R.string.dhuhr, true),
    ASR(R.string.asr, true),
    MAGHRIB(R.string.maghrib, true),
    ISHA(R.string.isha, true);

    val key: String get() = name.lowercase()
}
