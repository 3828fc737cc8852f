/*
 * Test helpers that reach the app's settings through its Hilt graph, run suspending settings calls
 * and flows blocking on the test thread, and wait for Compose nodes to appear.
 */
package com.example.kiblasalat

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.SemanticsMatcher
import com.example.kiblasalat.domain.model.Locations
import com.example.kiblasalat.domain.model.storeCity
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.receiver.AdhanReceiver
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** The app's own settings, reached through its Hilt graph. */
fun settings(): SettingsRepository =
    EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AdhanReceiver.ReceiverEntryPoint::class.java)
        .settingsRepository()

/**
 * Blocks until the flow's first value arrives; first throws if the flow completes without
 * emitting.
 */
fun <T> Flow<T>.now(): T = runBlocking { first() }

fun store(change: suspend SettingsRepository.() -> Unit) = runBlocking { settings().change() }

/**
 * Polls up to 10,000 ms for any match in the unmerged tree, so nodes merged into a parent still
 * count.
 */
fun ComposeTestRule.await(matcher: SemanticsMatcher) =
    waitUntil(10_000) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.awaitText(text: String) = await(hasText(text))

fun ComposeTestRule.awaitTag(tag: String) = await(hasTestTag(tag))

/** Makkah, Cairo, ... by key, stored as a user's choice, with onboarding done. */
fun storeCityAndFinish(cityKey: String) = store {
    // An unknown key throws here, failing the test.
    val country = Locations.countries.first { c -> c.cities.any { it.key == cityKey } }
    val city = country.cities.first { it.key == cityKey }
    // The display name is resolved from the test application's resources.
    storeCity(country, city, RuntimeEnvironment.getApplication().getString(city.nameRes))
    setOnboardingFinished(true)
}
