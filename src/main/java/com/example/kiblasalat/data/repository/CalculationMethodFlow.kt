/*
 * Turns a stream of optional stored settings into calculation method names, giving one output per
 * upstream item.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for calculation method
 */
class CalculationMethodFlow(
    private val flow: Flow<SettingEntity?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each call collects the wrapped flow again, and a null setting emits
        // "MUSLIM_WORLD_LEAGUE".
        flow.collect(CalculationMethodCollector(collector))
    }
}
