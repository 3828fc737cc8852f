/*
 * Exposes a setting-row flow as nullable city values: each collect subscribes to the source afresh
 * and passes every row through SelectedCityCollector.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedCityFlow(
    private val source: Flow<SettingEntity?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(SelectedCityCollector(collector))
    }
}
