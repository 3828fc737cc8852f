/*
 * Builds the Prayer screen state from four inputs: the stored prayer inputs, the manual location
 * name, the GPS sync flag and a one-minute ticker. Each time any of them emits, it recomputes the
 * day's times and the next prayer. The init block separately watches the GPS flag. Each time the
 * flag turns on, it asks once for the current location and writes it to the settings, and that new
 * location then flows back through prayerInputs into uiState.
 */
package com.example.kiblasalat.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.kiblasalat.data.location.LocationProvider
import com.example.kiblasalat.domain.model.Prayer
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.domain.usecase.GetPrayerTimesUseCase
import com.example.kiblasalat.domain.usecase.prayerInputs
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

/**
 * The defaults describe the state before any input arrives: no times, no next prayer, no name and
 * sync off.
 */
data class PrayerUiState(
    val times: Map<Prayer, Date> = emptyMap(),
    val next: Prayer? = null,
    val locationName: String? = null,
    val gpsSync: Boolean = false
)

@HiltViewModel
class PrayerViewModel @Inject constructor(
    private val locationProvider: LocationProvider,
    private val settingsRepository: SettingsRepository,
    private val getPrayerTimesUseCase: GetPrayerTimesUseCase
) : ViewModel() {
    val uiState: StateFlow<PrayerUiState> = state(combine(
        settingsRepository.prayerInputs(), settingsRepository.manualLocationName, settingsRepository.gpsSync,
        flow { while (true) { emit(Unit); delay(60_000) } } // each minute: the day and the next prayer follow the clock
    ) { inputs, name, gps, _ ->
        val now = Date()
        val latitude = inputs.latitude
        val longitude = inputs.longitude
        // Without both coordinates, only the name and the GPS flag are filled in, and times and
        // next stay empty.
        if (latitude == null || longitude == null) {
            PrayerUiState(locationName = name, gpsSync = gps)
        } else {
            // With GPS on, the manual name becomes null, so a GPS position is not labelled with a
            // stored city name.
            PrayerUiState(
                getPrayerTimesUseCase(latitude, longitude, now, inputs.method, inputs.madhab, inputs.offsets),
                getPrayerTimesUseCase.next(inputs, now)?.first,
                name.takeUnless { gps },
                gps
            )
        }
    }, PrayerUiState())

    init {
        // While GPS sync is on, a fix becomes the stored location.
        viewModelScope.launch {
            // distinctUntilChanged skips repeated values of the flag. collectLatest cancels the
            // block for an older value when a newer one arrives.
            settingsRepository.gpsSync.distinctUntilChanged().collectLatest { gps ->
                if (gps) {
                    // A null location leaves the stored coordinates as they were.
                    locationProvider.getCurrentLocation()?.let {
                        settingsRepository.setLatitude(it.latitude)
                        settingsRepository.setLongitude(it.longitude)
                    }
                }
            }
        }
    }
}
