/*
 * Parses each setting row's value as a Float, falling back to 16f for a missing row or non-numeric
 * text.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.FlowCollector

class TranslationFontSizeCollector(
    private val downstream: FlowCollector<Float>
) : FlowCollector<SettingEntity?> {
    override suspend fun emit(value: SettingEntity?) {
        // For example, "18.5" gives 18.5f and "abc" gives 16f.
        downstream.emit(value?.value?.toFloatOrNull() ?: 16f)
    }
}
