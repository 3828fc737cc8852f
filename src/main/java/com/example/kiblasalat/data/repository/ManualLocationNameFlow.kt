/*
 * Turns a flow of stored setting rows into a flow of manual location names; collecting it collects
 * the source and passes each row through Collector.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ManualLocationNameFlow(private val source: Flow<SettingEntity?>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collection starts a fresh collection of the source, and rows are forwarded one by
        // one in the order the source emits them.
        source.collect(Collector(collector))
    }
    class Collector(private val downstream: FlowCollector<String?>) : FlowCollector<SettingEntity?> {
        override suspend fun emit(value: SettingEntity?) {
            // An empty stored name counts as no name
            downstream.emit(value?.value?.takeIf { it.isNotEmpty() })
        }
    }
}
