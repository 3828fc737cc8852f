/*
 * Turns a stream of optional stored settings into sets of bookmarked page numbers through
 * BookmarkedPagesCollector.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for bookmarked pages
 */
class BookmarkedPagesFlow(
    private val flow: Flow<SettingEntity?>
) : Flow<Set<Int>> {
    override suspend fun collect(collector: FlowCollector<Set<Int>>) {
        // "3,x,7,3" emits {3, 7}, and a null or empty setting emits an empty set.
        flow.collect(BookmarkedPagesCollector(collector))
    }
}
