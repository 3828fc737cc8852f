/*
 * Computes the day's prayer times from stored settings with the adhan library and finds the next
 * upcoming one. prayerInputs merges the settings flows into one PrayerInputs. invoke turns those
 * inputs and a date into an ordered map of times. next calls invoke for today and, only if needed,
 * tomorrow.
 */
package com.example.kiblasalat.domain.usecase

import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.data.DateComponents
import com.example.kiblasalat.domain.model.Prayer
import com.example.kiblasalat.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * What the prayer times of a place depend on, as stored in the settings.
 */
data class PrayerInputs(
    val latitude: Double?,
    val longitude: Double?,
    val method: String,
    val madhab: String,
    val offsets: Map<Prayer, Int>
)

/**
 * Emits only after every flow has emitted once. The first four values have fixed slots, and offset
 * i sits at 4 + ordinal, so the list and Prayer.entries must stay in the same order.
 */
fun SettingsRepository.prayerInputs(): Flow<PrayerInputs> =
    combine(
        listOf<Flow<Any?>>(latitude, longitude, calculationMethod, asrMadhab) + Prayer.entries.map { prayerOffset(it.key) }
    ) { values ->
        PrayerInputs(
            values[0] as Double?, values[1] as Double?, values[2] as String, values[3] as String,
            Prayer.entries.associateWith { values[4 + it.ordinal] as Int }
        )
    }

/**
 * The day's six times for a place, calculation method and Asr madhab, each moved by its offset.
 */
class GetPrayerTimesUseCase @Inject constructor() {
    operator fun invoke(
        latitude: Double,
        longitude: Double,
        date: Date,
        method: String,
        madhab: String,
        offsets: Map<Prayer, Int>
    ): Map<Prayer, Date> {
        // method and madhab must be exact enum constant names; valueOf throws
        // IllegalArgumentException for any other string.
        val parameters = CalculationMethod.valueOf(method).parameters
        parameters.madhab = Madhab.valueOf(madhab)
        // A prayer missing from offsets counts as 0 minutes.
        parameters.adjustments.fajr = offsets[Prayer.FAJR] ?: 0
        parameters.adjustments.sunrise = offsets[Prayer.SUNRISE] ?: 0
        parameters.adjustments.dhuhr = offsets[Prayer.DHUHR] ?: 0
        parameters.adjustments.asr = offsets[Prayer.ASR] ?: 0
        parameters.adjustments.maghrib = offsets[Prayer.MAGHRIB] ?: 0
        parameters.adjustments.isha = offsets[Prayer.ISHA] ?: 0
        val times = PrayerTimes(Coordinates(latitude, longitude), DateComponents.from(date), parameters)
        // The linked map keeps Fajr-to-Isha order, which next relies on to return the earliest
        // match. Truncation example: 90061234 ms becomes 90061000.
        return linkedMapOf(
            Prayer.FAJR to times.fajr,
            Prayer.SUNRISE to times.sunrise,
            Prayer.DHUHR to times.dhuhr,
            Prayer.ASR to times.asr,
            Prayer.MAGHRIB to times.maghrib,
            Prayer.ISHA to times.isha
        ).mapValues { Date(it.value.time / 1000 * 1000) } // without the clock's milliseconds
    }

    /**
     * The first of the chosen prayers after now, today or else tomorrow; null when none is chosen.
     */
    fun next(inputs: PrayerInputs, now: Date, chosen: (Prayer) -> Boolean = { true }): Pair<Prayer, Date>? {
        // Without both coordinates there are no times to compare.
        val latitude = inputs.latitude ?: return null
        val longitude = inputs.longitude ?: return null
        // Adds one calendar day in the default time zone.
        val tomorrow = Calendar.getInstance().apply { time = now; add(Calendar.DAY_OF_YEAR, 1) }.time
        // The sequence is lazy, so tomorrow's times are computed only when no chosen prayer today
        // is after now. Example: at 23:00 after Isha, tomorrow's Fajr is returned.
        return listOf(now, tomorrow).asSequence()
            .flatMap { invoke(latitude, longitude, it, inputs.method, inputs.madhab, inputs.offsets).entries }
            .firstOrNull { chosen(it.key) && it.value.after(now) }
            ?.toPair()
    }
}
