/*
 * Checks that a fresh start shows onboarding. Once onboarding is marked finished in the settings,
 * each bottom-bar tab must open its screen.
 */
package com.example.kiblasalat

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun freshInstallShowsOnboardingThenTheBottomBarOpensEachTab() {
        rule.awaitText("Welcome")
        // Writes the flag straight to the settings while onboarding is on screen, so the app must
        // leave onboarding on its own.
        store { setOnboardingFinished(true) }
        rule.awaitText("Prayer")
        // The last step returns to Prayer, which asks for a city because none was stored.
        for ((tab, title) in listOf("Qibla" to "Turn until the needle points up", "Quran" to "All surahs", "Settings" to "Calculation method", "Prayer" to "Select city")) {
            rule.onNodeWithText(tab).performClick()
            rule.awaitText(title)
        }
    }
}
