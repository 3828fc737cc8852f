/*
 * Turns the stored coordinates into a Qibla bearing and the rotation-vector sensor into a
 * true-north heading, then compares the two. The qiblaAngle flow also refreshes the declination
 * that onSensorChanged adds to each reading. aligned combines both flows against a fixed
 * tolerance. The screen calls start and stop to register and unregister the listener, and
 * onCleared stops it as well.
 */
package com.example.kiblasalat.presentation.viewmodel

import android.content.Context
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.ViewModel
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.domain.usecase.CalculateQiblaAngleUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject
import kotlin.math.abs

@HiltViewModel
class QiblaViewModel @Inject constructor(
    @ApplicationContext context: Context,
    settingsRepository: SettingsRepository,
    calculateQiblaAngleUseCase: CalculateQiblaAngleUseCase
) : ViewModel(), SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null when the device has no such sensor. start then registers nothing, and heading stays
     * null.
     */
    private val rotationSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    /**
     * Decided once, when the view model is built.
     */
    val sensorsMissing: Boolean = rotationSensor == null

    /** Degrees east of true north of the magnetic north that the rotation sensor measures from. */
    private var declination = 0f

    /**
     * Null until both coordinates are stored. Each new location also recomputes the declination
     * for that place, at the current time and at sea level.
     */
    val qiblaAngle: StateFlow<Double?> = state(combine(settingsRepository.latitude, settingsRepository.longitude) { latitude, longitude ->
        if (latitude != null && longitude != null) {
            declination = GeomagneticField(latitude.toFloat(), longitude.toFloat(), 0f, System.currentTimeMillis()).declination
            calculateQiblaAngleUseCase(latitude, longitude)
        } else null
    }, null)

    private val _heading = MutableStateFlow<Double?>(null)

    /** Degrees clockwise from true north that the top of the device points to. */
    val heading: StateFlow<Double?> = _heading.asStateFlow()

    /**
     * False while either value is null. Example: angle 120 and heading 117 differ by 3 degrees,
     * which is within 5, so the result is true.
     */
    val aligned: StateFlow<Boolean> = state(combine(qiblaAngle, heading) { angle, heading ->
        angle != null && heading != null && angleBetween(angle, heading) <= ALIGNED_DEGREES
    }, false)

    /**
     * Updates arrive at the UI rate until stop is called.
     */
    fun start() {
        rotationSensor?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    /**
     * getOrientation gives the azimuth in radians from -π to π. It is turned into degrees and
     * shifted by the declination to give a true bearing.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotation, orientation)
        // Adding 360 before the modulo keeps the result between 0 and 360. Example: azimuth -30
        // with declination 3 gives (-27 + 360) % 360 = 333.
        _heading.value = (Math.toDegrees(orientation[0].toDouble()) + declination + 360) % 360
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /**
     * Unregisters the listener so the sensor stops calling a cleared view model.
     */
    override fun onCleared() = stop()

    companion object {
        // Tolerance in degrees on either side of the Qibla angle.
        const val ALIGNED_DEGREES = 5.0

        /** The smaller angle between two bearings, 0 to 180 degrees. */
        fun angleBetween(first: Double, second: Double): Double {
            // Example: 359 and 2 give 357, which is over 180, so 360 - 357 = 3 is returned.
            val difference = abs(first - second) % 360
            return if (difference > 180) 360 - difference else difference
        }
    }
}
