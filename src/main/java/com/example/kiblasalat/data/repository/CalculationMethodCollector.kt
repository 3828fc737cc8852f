package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a stored setting to the calculation method, defaulting to "MUSLIM_WORLD_LEAGUE" when missing
 */
class CalculationMethodCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<SettingEntity?> {
    override suspend fun emit(value: SettingEntity?) {
        // Only null falls back; an empty or unrecognized stored name is emitted unchanged.
        collector.emit(value?.value ?: "MUSLIM_WORLD_LEAGUE")
    }
}
