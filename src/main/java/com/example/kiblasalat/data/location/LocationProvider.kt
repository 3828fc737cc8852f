package com.example.kiblasalat.data.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * Interface for location providers.
 */
interface LocationProvider {
    /**
     * Get a one-time location fix.
     */
    suspend fun getCurrentLocation(): Location?
    
    /**
     * Get continuous location updates as a Flow.
     */
    fun getLocationFlow(): Flow<Location?>
}
