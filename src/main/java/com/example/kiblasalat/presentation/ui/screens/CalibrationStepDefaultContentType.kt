/*
 * A content-type function that returns null for every item.
 */
package com.example.kiblasalat.presentation.ui.screens

object CalibrationStepDefaultContentType : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
