package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrayerOffsetFlow(private val unsafeTransform:
                                            Flow<SettingEntity?>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        return unsafeTransform.collect(Collector(collector))
    }
    class Collector<T>(private val unsafeFlow: FlowCollector<Int>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Missing or non-integer text falls back to 0: "5" gives 5, "-3" gives -3, "2.5" gives
            // 0.
            return unsafeFlow.emit(value.let { it as SettingEntity? }?.value?.toIntOrNull() ?: 0)
        }
    }
}
