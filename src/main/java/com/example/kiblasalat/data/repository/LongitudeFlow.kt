/*
 * Turns a flow of stored setting rows into a flow of longitudes; collecting it collects the source
 * and passes each row through Collector.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongitudeFlow(private val source: Flow<SettingEntity?>) : Flow<Double?> {

    override suspend fun collect(collector: FlowCollector<Double?>) {
        source.collect(Collector(collector))
    }
    class Collector(private val downstream: FlowCollector<Double?>) : FlowCollector<SettingEntity?> {
        override suspend fun emit(value: SettingEntity?) {
            // A missing row or non-numeric text becomes null, e.g. "-3.7" gives -3.7 and "east"
            // gives null.
            downstream.emit(value?.value?.toDoubleOrNull())
        }
    }
}
