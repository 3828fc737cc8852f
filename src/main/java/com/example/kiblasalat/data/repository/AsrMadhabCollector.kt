package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a stored setting to the Asr madhab, defaulting to "SHAFI" when missing
 */
class AsrMadhabCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<SettingEntity?> {
    override suspend fun emit(value: SettingEntity?) {
        // Only null falls back; an empty or unknown stored string passes through unchanged.
        collector.emit(value?.value ?: "SHAFI")
    }
}
