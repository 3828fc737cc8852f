package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatitudeFlow(private val unsafeTransform:
                                                                                                        Flow<SettingEntity?>) : Flow<Double?> {

    override suspend fun collect(collector: FlowCollector<Double?>) {
        return unsafeTransform.collect(Collector(collector))
    }
    /**
     * Values must be a SettingEntity or null, or the cast throws.
     */
    class Collector<T>(private val unsafeFlow: FlowCollector<Double?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A missing row, or text that doesn't parse, emits null instead of throwing: "21.42"
            // gives 21.42, "abc" gives null.
            return unsafeFlow.emit(value.let { it as SettingEntity? }?.value?.toDoubleOrNull())
        }
    }
}
