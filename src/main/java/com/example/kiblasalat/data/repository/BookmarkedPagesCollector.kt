package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SettingEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses a comma-separated setting into the set of bookmarked page numbers, skipping invalid entries
 */
class BookmarkedPagesCollector(
    private val collector: FlowCollector<Set<Int>>
) : FlowCollector<SettingEntity?> {
    override suspend fun emit(value: SettingEntity?) {
        val bookmarkedIds = value?.value ?: ""
        // Empty text short-circuits, since split would otherwise give one blank entry.
        val bookmarkedPages = if (bookmarkedIds.isEmpty()) {
            emptySet()
        } else {
            // "3,x,3," gives {3}: blanks and non-numbers drop, and duplicates merge.
            bookmarkedIds.split(",").mapNotNull { it.toIntOrNull() }.toSet()
        }
        collector.emit(bookmarkedPages)
    }
}
