package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a stored setting to the Arabic font size, defaulting to 24 when missing or not a number
 */
class ArabicFontSizeCollector(
    private val collector: FlowCollector<Float>
) : FlowCollector<SettingEntity?> {
    override suspend fun emit(value: SettingEntity?) {
        // Null setting, null value or text like "abc" gives 24f; "18.5" gives 18.5f.
        collector.emit(value?.value?.toFloatOrNull() ?: 24f)
    }
}
