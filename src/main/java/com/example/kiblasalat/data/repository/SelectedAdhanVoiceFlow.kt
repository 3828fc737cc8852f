/*
 * Exposes a setting-row flow as voice names: each collect runs the source again through a
 * SelectedAdhanVoiceCollector, with nothing cached between collectors.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedAdhanVoiceFlow(
    private val source: Flow<SettingEntity?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SelectedAdhanVoiceCollector(collector))
    }
}
