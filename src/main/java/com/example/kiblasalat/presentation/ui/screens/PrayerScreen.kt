/*
 * Lists the day's prayer times for the chosen place, one card per prayer, and marks the next
 * prayer with a stronger color and bold text. Everything comes from PrayerViewModel.uiState. When
 * there are no times, a warning takes the place of the list.
 */
package com.example.kiblasalat.presentation.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.kiblasalat.R
import com.example.kiblasalat.presentation.viewmodel.PrayerViewModel
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun PrayerScreen(viewModel: PrayerViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so one formatter is built per composition. It uses a 24-hour pattern in the
    // default locale and time zone.
    val format = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // Header fallbacks: the stored location name first; without it, the GPS label when GPS
        // sync is on, else the city prompt.
        Text(
            state.locationName ?: stringResource(if (state.gpsSync) R.string.gps_location else R.string.select_city),
            style = MaterialTheme.typography.headlineSmall
        )
        // An empty map means no times could be computed.
        if (state.times.isEmpty()) Text(stringResource(R.string.gps_disabled_warning), Modifier.padding(top = 8.dp))
        // Cards follow the map's iteration order.
        state.times.forEach { (prayer, time) ->
            val next = prayer == state.next
            Card(
                Modifier.fillMaxWidth().padding(top = 8.dp),
                colors = if (next) CardDefaults.cardColors(MaterialTheme.colorScheme.primaryContainer) else CardDefaults.cardColors()
            ) {
                // The tag prayer_<key> and the selected flag let tests find the row and check
                // which prayer is next.
                Row(Modifier.fillMaxWidth().padding(16.dp).testTag("prayer_${prayer.key}").semantics { selected = next }) {
                    val weight = if (next) FontWeight.Bold else FontWeight.Normal
                    Text(stringResource(prayer.nameRes), Modifier.weight(1f), fontWeight = weight)
                    Text(format.format(time), fontWeight = weight)
                }
            }
        }
    }
}
