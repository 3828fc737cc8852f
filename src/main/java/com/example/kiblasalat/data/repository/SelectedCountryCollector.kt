/*
 * Forwards each setting row as its text value, turning a missing row, a null value or an empty
 * string into null.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.FlowCollector

class SelectedCountryCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<SettingEntity?> {
    override suspend fun emit(value: SettingEntity?) {
        // takeIf makes "" and a missing row both reach collectors as null.
        downstream.emit(value?.value?.takeIf { it.isNotEmpty() })
    }
}
