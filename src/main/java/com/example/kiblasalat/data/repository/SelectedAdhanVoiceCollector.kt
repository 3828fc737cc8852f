/*
 * Forwards each setting row emitted upstream as its text value, or "mecca" when the row or its
 * value is null.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.FlowCollector

class SelectedAdhanVoiceCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<SettingEntity?> {
    override suspend fun emit(value: SettingEntity?) {
        downstream.emit(value?.value ?: "mecca")
    }
}
