/*
 * Exposes a setting-row flow as font sizes: each collect subscribes to the source afresh and
 * parses every row through TranslationFontSizeCollector.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TranslationFontSizeFlow(
    private val source: Flow<SettingEntity?>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(TranslationFontSizeCollector(collector))
    }
}
