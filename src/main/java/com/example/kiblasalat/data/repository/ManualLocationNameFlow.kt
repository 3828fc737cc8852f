package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ManualLocationNameFlow(private val unsafeTransform:
                                            Flow<SettingEntity?>) : Flow<String?> {

    /**
     * Each upstream value, even null for no row, produces exactly one emitted name or null.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        return unsafeTransform.collect(Collector(collector))
    }
    /**
     * Values other than a SettingEntity or null throw on the cast.
     */
    class Collector<T>(private val unsafeFlow: FlowCollector<String?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // An empty stored name counts as no name
            return unsafeFlow.emit(value.let { it as SettingEntity? }?.value?.takeIf { it.isNotEmpty() })
        }
    }
}
