/*
 * Turns a stream of optional stored settings into Asr madhab names by mapping each upstream item
 * through AsrMadhabCollector.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for Asr madhab
 */
class AsrMadhabFlow(
    private val flow: Flow<SettingEntity?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A null setting emits "SHAFI", and a stored value passes through unchanged.
        flow.collect(AsrMadhabCollector(collector))
    }
}
