/*
 * Turns a flow of stored setting rows into a flow of whole-number prayer offsets; collecting it
 * collects the source and passes each row through Collector.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrayerOffsetFlow(private val source: Flow<SettingEntity?>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(Collector(collector))
    }
    class Collector(private val downstream: FlowCollector<Int>) : FlowCollector<SettingEntity?> {
        override suspend fun emit(value: SettingEntity?) {
            // Never emits null: a missing row or unparseable text falls back to 0, e.g. "15" gives
            // 15 and "x" gives 0.
            downstream.emit(value?.value?.toIntOrNull() ?: 0)
        }
    }
}
