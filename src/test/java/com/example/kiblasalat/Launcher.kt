/*
 * A screenshot runner rather than an assertion test. It drives onboarding by choosing Saudi Arabia
 * and Makkah, passes the adhan and offsets steps, then visits each tab, calling shot once each
 * screen settles. awaitText and awaitTag gate each click on the expected screen being drawn.
 */
package com.example.kiblasalat

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.drawToBitmap
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric and walks it as a user would, writing a PNG of each screen it
 * reaches to target/screens/. Run it with the README's start command; it checks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Launcher {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Waits for the UI to go idle, then draws the whole window into a bitmap and writes it as PNG.
     * The quality argument has no effect for PNG.
     */
    private fun shot(name: String) {
        rule.waitForIdle()
        // mkdirs creates the folder on first use and does nothing if it already exists.
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use {
            rule.activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    fun launch() {
        rule.awaitText("Welcome")
        rule.onNodeWithTag("country_saudi_arabia").performClick()
        rule.awaitTag("city_makkah")
        rule.onNodeWithTag("city_makkah").performClick()
        shot("1-onboarding-location")
        rule.onNodeWithText("Next").performClick()
        shot("2-onboarding-adhan")
        rule.onNodeWithText("Next").performClick()
        rule.awaitText("Fajr")
        shot("3-onboarding-offsets")
        rule.onNodeWithText("Finish").performClick()
        rule.awaitTag("prayer_fajr")
        shot("4-prayer")
        // Numbering continues after the four earlier shots: index 0 writes 5-qibla, 1 writes
        // 6-quran and 2 writes 7-settings.
        listOf("Qibla" to "Sensors missing", "Quran" to "Al-Fatihah", "Settings" to "Calculation method").forEachIndexed { index, (tab, shown) ->
            rule.onNodeWithText(tab).performClick()
            // No rotation sensor is added here, so the Qibla tab shows its missing-sensor text.
            rule.awaitText(shown)
            shot("${index + 5}-${tab.lowercase()}")
        }
    }
}
