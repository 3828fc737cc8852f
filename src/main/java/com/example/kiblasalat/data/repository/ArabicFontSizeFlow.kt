/*
 * Turns a stream of optional stored settings into Arabic font sizes by passing each upstream item
 * through ArabicFontSizeCollector.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for Arabic font size
 */
class ArabicFontSizeFlow(
    private val flow: Flow<SettingEntity?>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        // A null setting or "abc" emits 24f, while "18.5" emits 18.5f.
        flow.collect(ArabicFontSizeCollector(collector))
    }
}
