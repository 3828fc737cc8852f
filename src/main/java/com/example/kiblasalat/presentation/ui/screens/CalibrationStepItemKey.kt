/*
 * Turns a per-item key function into an index-based key lookup over the given list.
 */
package com.example.kiblasalat.presentation.ui.screens

class CalibrationStepItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
