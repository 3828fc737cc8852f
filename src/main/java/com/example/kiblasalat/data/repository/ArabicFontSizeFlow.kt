package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow

/**
 * Flow for Arabic font size
 */
class ArabicFontSizeFlow(
    private val flow: Flow<SettingEntity?>
) : Flow<Float> {
    /**
     * Every upstream setting, null included, reaches downstream as exactly one font size.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Float>) {
        flow.collect(ArabicFontSizeCollector(collector))
    }
}
