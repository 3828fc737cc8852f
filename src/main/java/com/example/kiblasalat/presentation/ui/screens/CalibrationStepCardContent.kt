/*
 * Draws one row of the calibration step for a single prayer. The left side shows an optional adhan
 * checkbox and the prayer name. The right side shows minus and plus buttons around the current
 * minute offset. All displayed values come in through the constructor as read-only values. Each
 * tap or toggle is sent to the view model with the prayer name, so the row changes only when the
 * caller builds it again with new values.
 */
package com.example.kiblasalat.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.kiblasalat.presentation.viewmodel.OnboardingViewModel

/**
 * A null adhanEnabled means the prayer has no adhan setting. The name is both the label and the
 * key that identifies the prayer in every view model call.
 */
class CalibrationStepCardContent(
    private val adhanEnabled: Boolean?,
    private val viewModel: OnboardingViewModel,
    private val name: String,
    private val primaryGreen: Color,
    private val offset: Int,
    private val secondaryGold: Color
) {
    /**
     * Declared as a ColumnScope extension operator, so it can only be called where a ColumnScope
     * receiver is in scope, such as inside a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Prayers without an adhan setting get a spacer so the names stay aligned
                if (adhanEnabled != null) {
                    // The checkbox shows the passed-in value. A toggle only reports the new value
                    // with the name, so the box stays as it was until the caller supplies a new
                    // adhanEnabled.
                    Checkbox(
                        checked = adhanEnabled,
                        onCheckedChange = { viewModel.calibrationCheckedChange(name, it) },
                        colors = CheckboxDefaults.colors(checkedColor = primaryGreen)
                    )
                } else {
                    Spacer(modifier = Modifier.width(48.dp))
                }
                Text(text = name, fontWeight = FontWeight.Bold, color = primaryGreen)
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both buttons pass the current offset and leave the new value to the view model,
                // and no limit is checked here.
                IconButton(
                    onClick = { viewModel.decreaseOffset(name, offset) }
                ) {
                    Icon(Icons.Default.Remove, contentDescription = "-", tint = primaryGreen)
                }
                // An offset of 0 shows "+0 min" in dark gray, 5 shows "+5 min" in gold, and -3
                // shows "-3 min", where the minus comes from the number itself.
                Text(
                    text = "${if (offset >= 0) "+" else ""}$offset min",
                    fontWeight = FontWeight.Bold,
                    color = if (offset == 0) Color.DarkGray else secondaryGold
                )
                IconButton(
                    onClick = { viewModel.increaseOffset(name, offset) }
                ) {
                    Icon(Icons.Default.Add, contentDescription = "+", tint = primaryGreen)
                }
            }
        }
    }
}
