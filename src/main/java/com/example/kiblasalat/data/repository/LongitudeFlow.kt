package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongitudeFlow(private val unsafeTransform:
                                       Flow<SettingEntity?>) : Flow<Double?> {

    override suspend fun collect(collector: FlowCollector<Double?>) {
        return unsafeTransform.collect(Collector(collector))
    }
    class Collector<T>(private val unsafeFlow: FlowCollector<Double?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Missing or unparseable text emits null, so "39.83" gives 39.83.
            return unsafeFlow.emit(value.let { it as SettingEntity? }?.value?.toDoubleOrNull())
        }
    }
}
