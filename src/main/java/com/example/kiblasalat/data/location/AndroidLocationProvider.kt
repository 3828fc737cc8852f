/*
 * Gets the device location through LocationManager, either once or as a stream. Both paths pick
 * the provider the same way. The one-shot call prefers the cached last fix and waits on the stream
 * only when there is none. When no provider is on, the stream emits a single null and ends at
 * once.
 */
package com.example.kiblasalat.data.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Location from the device's LocationManager: GPS when it is on, else the network provider.
 */
@SuppressLint("MissingPermission")
class AndroidLocationProvider(context: Context) : LocationProvider {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun provider(): String? =
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) }

    override suspend fun getCurrentLocation(): Location? {
        // Returns null at once when both providers are off, rather than waiting.
        val provider = provider() ?: return null
        return try {
            locationManager.getLastKnownLocation(provider) ?: getLocationFlow().first()
        } catch (e: SecurityException) {
            null // permission taken back
        }
    }

    override fun getLocationFlow(): Flow<Location?> = callbackFlow {
        val provider = provider()
        if (provider == null) {
            send(null)
            close()
            return@callbackFlow
        }
        val listener = LocationListener { trySend(it) }
        // Asks for updates at most once a minute and only after 100 m of movement, delivered on
        // the main looper.
        locationManager.requestLocationUpdates(provider, 60_000L, 100f, listener, Looper.getMainLooper())
        // Unregisters the listener when collection stops, for example once first() in
        // getCurrentLocation has taken a value.
        awaitClose { locationManager.removeUpdates(listener) }
    }
}
