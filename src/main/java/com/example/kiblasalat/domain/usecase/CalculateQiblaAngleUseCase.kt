package com.example.kiblasalat.domain.usecase

import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.Qibla
import javax.inject.Inject

/**
 * Bearing from true north, clockwise in degrees, of the Kaaba seen from a place.
 */
class CalculateQiblaAngleUseCase @Inject constructor() {
    operator fun invoke(latitude: Double, longitude: Double): Double =
        Qibla(Coordinates(latitude, longitude)).direction
}
