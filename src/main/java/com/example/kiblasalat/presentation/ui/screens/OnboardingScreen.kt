/*
 * Shows a three-step onboarding wizard whose current step comes from OnboardingViewModel.step.
 * Step 0 picks a location, step 1 picks an adhan voice and step 2 sets per-prayer offsets and
 * adhan switches. The screen holds no state of its own. Every choice calls a view-model method
 * that writes to settings, and the screen redraws from the flows it collects.
 */
package com.example.kiblasalat.presentation.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.kiblasalat.R
import com.example.kiblasalat.presentation.viewmodel.CalibrationRow
import com.example.kiblasalat.presentation.viewmodel.OnboardingViewModel

/**
 * Colors for the title and for the calibration cards, which receive them as arguments.
 */
private val primaryGreen = Color(0xFF1B5E20)
private val secondaryGold = Color(0xFFC5A880)

/**
 * Indexed by step, so its order must match the when branches below, and step must stay within
 * 0..LAST_STEP.
 */
private val stepTitles = listOf(R.string.onboarding_step_location, R.string.onboarding_step_adhan, R.string.onboarding_step_offsets)

@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel) {
    val step by viewModel.step.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.onboarding_title), style = MaterialTheme.typography.headlineMedium, color = primaryGreen)
        Text(stringResource(R.string.onboarding_subtitle))
        // The title row shows the current step's heading.
        Text(stringResource(stepTitles[step]), Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleLarge)
        // weight(1f) gives the step content all spare height, which keeps the button row at the
        // bottom.
        Column(Modifier.weight(1f)) {
            // Any step other than 0 and 1 shows the offsets.
            when (step) {
                0 -> LocationStep(viewModel)
                1 -> {
                    val voice by viewModel.selectedVoice.collectAsStateWithLifecycle()
                    // Steps 0 and 1 scroll in a plain Column. The offsets step uses a LazyColumn
                    // instead, which must not be nested inside a verticalScroll.
                    Column(Modifier.verticalScroll(rememberScrollState())) {
                        VoicePicker(voice, viewModel::selectVoice, viewModel::previewVoice)
                    }
                }
                else -> OffsetsStep(viewModel)
            }
        }
        Row(Modifier.fillMaxWidth()) {
            // Back is hidden on the first step.
            if (step > 0) OutlinedButton(onClick = viewModel::back) { Text(stringResource(R.string.button_back)) }
            Spacer(Modifier.weight(1f))
            // On the last step Next becomes Finish, which stores the onboarding-finished flag.
            if (step < OnboardingViewModel.LAST_STEP) {
                Button(onClick = viewModel::next) { Text(stringResource(R.string.button_next)) }
            } else {
                Button(onClick = viewModel::finish) { Text(stringResource(R.string.button_finish)) }
            }
        }
    }
}

@Composable
private fun LocationStep(viewModel: OnboardingViewModel) {
    val country by viewModel.selectedCountry.collectAsStateWithLifecycle()
    val city by viewModel.selectedCity.collectAsStateWithLifecycle()
    val gps by viewModel.gpsSync.collectAsStateWithLifecycle()
    Column(Modifier.verticalScroll(rememberScrollState())) {
        LocationPicker(country, city, gps, viewModel::selectCountry, viewModel::selectCity, viewModel::setGpsSync)
    }
}

@Composable
private fun OffsetsStep(viewModel: OnboardingViewModel) {
    val rows by viewModel.calibration.collectAsStateWithLifecycle()
    // Rows are keyed by prayer key.
    val itemKey = CalibrationStepItemKey({ row: CalibrationRow -> row.prayer.key }, rows)
    val contentType = CalibrationStepContentType(CalibrationStepDefaultContentType, rows)
    LazyColumn {
        items(rows.size, key = { itemKey(it)!! }, contentType = contentType) { index ->
            val row = rows[index]
            // The prayer's display name is passed on; the view model's prayerNamed maps that name
            // back to a prayer.
            val content = CalibrationStepCardContent(
                row.adhanEnabled, viewModel, stringResource(row.prayer.nameRes), primaryGreen, row.offset, secondaryGold
            )
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                with(content) { invoke() }
            }
        }
    }
}
