/*
 * Lets the user change calculation method, Asr madhab, adhan voice, location and the two font
 * sizes on one scrolling screen. Each control shows a StateFlow value from SettingsViewModel and
 * calls the matching setter. It also defines ChoiceRow, VoicePicker and LocationPicker, which
 * OnboardingScreen uses too. The stored strings feed GetPrayerTimesUseCase, so their format
 * matters there.
 */
package com.example.kiblasalat.presentation.ui.screens

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.batoulapps.adhan.CalculationMethod
import com.example.kiblasalat.R
import com.example.kiblasalat.domain.model.City
import com.example.kiblasalat.domain.model.Country
import com.example.kiblasalat.domain.model.Locations
import com.example.kiblasalat.presentation.viewmodel.SettingsViewModel
import com.example.kiblasalat.service.AdhanPlayer

@Composable
fun SettingsScreen(viewModel: SettingsViewModel) {
    val method by viewModel.calculationMethod.collectAsStateWithLifecycle()
    val madhab by viewModel.asrMadhab.collectAsStateWithLifecycle()
    val voice by viewModel.selectedVoice.collectAsStateWithLifecycle()
    val country by viewModel.selectedCountry.collectAsStateWithLifecycle()
    val city by viewModel.selectedCity.collectAsStateWithLifecycle()
    val gps by viewModel.gpsSync.collectAsStateWithLifecycle()
    val arabicSize by viewModel.arabicFontSize.collectAsStateWithLifecycle()
    val translationSize by viewModel.translationFontSize.collectAsStateWithLifecycle()
    // Scroll comes before padding, so the padding scrolls with the content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.headlineMedium)
        Heading(R.string.calculation_method)
        // One row per adhan CalculationMethod constant, labelled and stored by enum name. That is
        // the form GetPrayerTimesUseCase passes to valueOf.
        CalculationMethod.entries.forEach {
            ChoiceRow(it.name, it.name == method, "method_${it.name}") { viewModel.setCalculationMethod(it.name) }
        }
        Heading(R.string.asr_madhab)
        // The keys must equal Madhab enum names, since GetPrayerTimesUseCase reads them with
        // Madhab.valueOf.
        listOf("SHAFI" to R.string.standard_shafi, "HANAFI" to R.string.hanafi).forEach { (key, label) ->
            ChoiceRow(stringResource(label), key == madhab, "madhab_$key") { viewModel.setAsrMadhab(key) }
        }
        Heading(R.string.adhan_voice_title)
        Text(stringResource(R.string.adhan_voice_desc))
        VoicePicker(voice, viewModel::selectVoice, viewModel::previewVoice)
        LocationPicker(country, city, gps, viewModel::selectCountry, viewModel::selectCity, viewModel::setGpsSync)
        // toInt drops the fraction: 23.7 shows as 23.
        Text("Arabic: ${arabicSize.toInt()} sp")
        // The slider has no steps, so stored sizes can be fractional within 16 to 48.
        Slider(arabicSize, viewModel::setArabicFontSize, Modifier.testTag("arabic_font_size"), valueRange = 16f..48f)
        Text("Translation: ${translationSize.toInt()} sp")
        // The translation size ranges over 12 to 32.
        Slider(translationSize, viewModel::setTranslationFontSize, Modifier.testTag("translation_font_size"), valueRange = 12f..32f)
    }
}

@Composable
private fun Heading(text: Int) {
    Text(stringResource(text), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
}

@Composable
fun ChoiceRow(label: String, selected: Boolean, tag: String, onClick: () -> Unit) {
    // The whole row is the click target, with a test tag.
    Row(
        Modifier.fillMaxWidth().selectable(selected, onClick = onClick).testTag(tag).padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With onClick null the radio button takes no clicks of its own, so taps reach the row's
        // selectable.
        RadioButton(selected = selected, onClick = null)
        Text(label, Modifier.padding(start = 8.dp))
    }
}

@Composable
fun VoicePicker(selected: String?, onSelect: (String) -> Unit, onPreview: (String) -> Unit) {
    // Each entry pairs a voice key with a sound whose first element is the label's string
    // resource.
    AdhanPlayer.voices.forEach { (key, sound) ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weighted inner Row lets the choice fill the width and keeps the preview button
            // at the end.
            Row(Modifier.weight(1f)) { ChoiceRow(stringResource(sound.first), key == selected, "voice_$key") { onSelect(key) } }
            TextButton(onClick = { onPreview(key) }, Modifier.testTag("preview_$key")) {
                Text(stringResource(R.string.preview_audio))
            }
        }
    }
}

/**
 * GPS, or a country and then one of its cities.
 */
@Composable
fun LocationPicker(
    selectedCountry: String?,
    selectedCity: String?,
    gpsSync: Boolean,
    onCountry: (Country) -> Unit,
    onCity: (Country, City) -> Unit,
    onGps: (Boolean) -> Unit
) {
    // Both, as Android 12 asks: an approximate location is enough.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onGps(true in it.values) }
    // The GPS sync row.
    Row(Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.gps_sync), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // Turning on asks for permission first, and the permission callback then reports true if
        // either location permission was granted. Turning off calls onGps(false) with no prompt.
        Switch(
            checked = gpsSync,
            onCheckedChange = { if (it) permission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) else onGps(false) },
            modifier = Modifier.testTag("gps_sync")
        )
    }
    Heading(R.string.select_country)
    // The country radio list.
    Locations.countries.forEach { country ->
        ChoiceRow(stringResource(country.nameRes), country.key == selectedCountry, "country_${country.key}") { onCountry(country) }
    }
    // With no country selected, or a stored key that matches none, the composable returns before
    // the city list.
    val country = Locations.countries.find { it.key == selectedCountry } ?: return
    Heading(R.string.select_city)
    // While GPS sync is on no city shows as selected, though tapping one still calls onCity.
    country.cities.forEach { city ->
        ChoiceRow(stringResource(city.nameRes), !gpsSync && city.key == selectedCity, "city_${city.key}") { onCity(country, city) }
    }
}
