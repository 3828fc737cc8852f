/*
 * Turns a per-item content-type function into an index-based lookup over a fixed list.
 */
package com.example.kiblasalat.presentation.ui.screens

class CalibrationStepContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
