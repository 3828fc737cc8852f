/*
 * Hosts the app's UI and keeps the next adhan alarm scheduled. onCreate turns the stored
 * onboarding flag into a StateFlow that starts as null. The screen shows nothing until the flag
 * loads, then shows either onboarding or the four-tab main screen. The same StateFlow gates
 * rescheduling, which runs whenever the prayer inputs change while onboarding is finished.
 * MainScreen keeps the selected tab in saved state and shows one screen per tab.
 */
package com.example.kiblasalat

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.domain.usecase.prayerInputs
import com.example.kiblasalat.presentation.ui.screens.OnboardingScreen
import com.example.kiblasalat.presentation.ui.screens.PrayerScreen
import com.example.kiblasalat.presentation.ui.screens.QiblaScreen
import com.example.kiblasalat.presentation.ui.screens.QuranScreen
import com.example.kiblasalat.presentation.ui.screens.SettingsScreen
import com.example.kiblasalat.service.AdhanAlarmHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var settingsRepository: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started eagerly in the lifecycle scope with null as its first value. Null therefore
        // means "not read from the database yet", which is different from false. Both the UI and
        // the alarm pipeline below read this one StateFlow.
        val onboardingFinished = settingsRepository.onboardingFinished.stateIn(lifecycleScope, SharingStarted.Eagerly, null)
        // Once onboarding is done, the adhan alarm follows the stored prayer inputs, a GPS fix included.
        settingsRepository.prayerInputs().distinctUntilChanged().combine(onboardingFinished) { _, finished -> finished }
            .onEach { if (it == true) AdhanAlarmHelper.scheduleNext(this) }.launchIn(lifecycleScope)
        setContent {
            MaterialTheme {
                Surface {
                    // Collection pauses while the activity is below STARTED. The StateFlow keeps
                    // its latest value, so it is current again on return.
                    val finished by onboardingFinished.collectAsStateWithLifecycle()
                    when (finished) {
                        false -> OnboardingScreen(viewModel())
                        true -> MainScreen()
                        // Nothing is drawn while the flag is unknown, so a user who has already
                        // finished onboarding never sees it flash by.
                        null -> Unit
                    }
                }
            }
        }
    }
}

/**
 * MainScreen maps a tab to its screen by position: index 0 is prayer and index 3 is settings. A
 * fifth entry would fall into the else branch and show settings too.
 */
private val tabs = listOf(
    R.string.nav_prayer to Icons.Default.Schedule,
    R.string.nav_qibla to Icons.Default.Explore,
    R.string.nav_quran to Icons.AutoMirrored.Filled.MenuBook,
    R.string.nav_settings to Icons.Default.Settings
)

@Composable
private fun MainScreen() {
    // rememberSaveable keeps the selected index across configuration changes. The value 0 opens on
    // the prayer tab.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Scaffold(
        bottomBar = {
            NavigationBar {
                // Each pair is split into its string resource and its icon. The icon gets no
                // content description because the label beside it names it.
                tabs.forEachIndexed { index, (label, icon) ->
                    NavigationBarItem(
                        selected = tab == index,
                        onClick = { tab = index },
                        icon = { Icon(icon, contentDescription = null) },
                        label = { Text(stringResource(label)) }
                    )
                }
            }
        }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            when (tab) {
                // viewModel() scopes each model to the activity and creates it through the Hilt
                // factory the activity returns. Switching away and back therefore reuses the same
                // instance.
                0 -> PrayerScreen(viewModel())
                1 -> QiblaScreen(viewModel())
                2 -> QuranScreen(viewModel())
                else -> SettingsScreen(viewModel())
            }
        }
    }
}
