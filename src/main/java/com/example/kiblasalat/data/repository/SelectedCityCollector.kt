package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.FlowCollector

class SelectedCityCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<SettingEntity?> {
    override suspend fun emit(it: SettingEntity?) {
        // An empty string becomes null, so a blank city and a missing row look the same.
        downstream.emit(it?.value?.takeIf { v -> v.isNotEmpty() })
    }
}
