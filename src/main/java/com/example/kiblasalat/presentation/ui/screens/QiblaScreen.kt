/*
 * Draws a compass whose needle points toward the Qibla relative to the device's heading. It also
 * shows the Qibla bearing, the current heading and a status text. Sensor reading begins when the
 * screen enters composition and ends when it leaves. Angle, heading and the aligned flag are
 * collected from QiblaViewModel.
 */
package com.example.kiblasalat.presentation.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.kiblasalat.R
import com.example.kiblasalat.presentation.viewmodel.QiblaViewModel
import kotlin.math.roundToInt

@Composable
fun QiblaScreen(viewModel: QiblaViewModel) {
    // Keyed on the view model: start runs once on entry, and stop runs on leaving or when the view
    // model changes.
    DisposableEffect(viewModel) {
        viewModel.start()
        onDispose { viewModel.stop() }
    }
    val angle by viewModel.qiblaAngle.collectAsStateWithLifecycle()
    val heading by viewModel.heading.collectAsStateWithLifecycle()
    val aligned by viewModel.aligned.collectAsStateWithLifecycle()
    // The needle and the aligned text share this color, which switches when aligned.
    val needleColor = if (aligned) Color(0xFF2E7D32) else Color(0xFFC5A880)
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.qibla_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.qibla_subtitle))
        // A null angle means no location is known, so the city prompt shows. Example: 118.6 is
        // shown as 119.
        angle?.let { Text(stringResource(R.string.qibla_angle, it.roundToInt())) } ?: Text(stringResource(R.string.select_city))
        heading?.let { Text(stringResource(R.string.your_heading, it.roundToInt())) }
        // The needle points to the Qibla relative to where the device points.
        Canvas(Modifier.size(220.dp)) {
            drawCircle(Color.Gray, style = Stroke(width = 6f))
            // Rotation is clockwise about the center. Example: Qibla 120 and heading 90 turn the
            // needle 30 degrees right of the device's top. A null angle or heading counts as 0.
            rotate(((angle ?: 0.0) - (heading ?: 0.0)).toFloat()) {
                // Unrotated, the line runs from the center to 8% of the height, that is straight
                // toward the top of the screen.
                drawLine(needleColor, center, Offset(center.x, size.height * 0.08f), strokeWidth = 14f)
            }
            // Drawn last so the hub covers the needle's base.
            drawCircle(needleColor, radius = 12f)
        }
        when {
            // Branch order matters: missing sensors are reported even when aligned is true.
            viewModel.sensorsMissing -> {
                Text(stringResource(R.string.sensors_missing), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.sensors_missing_desc))
            }
            aligned -> {
                Text(stringResource(R.string.qibla_aligned), style = MaterialTheme.typography.titleMedium, color = needleColor)
                Text(stringResource(R.string.qibla_aligned_desc))
            }
            else -> {
                Text(stringResource(R.string.calibrate_title), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.calibrate_desc))
            }
        }
    }
}
