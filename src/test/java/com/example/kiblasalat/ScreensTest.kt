/*
 * Compose UI tests under Robolectric that drive MainActivity and check both the screens and what
 * ends up stored. They cover the onboarding choices, the prayer list, GPS location, the Qibla
 * angle and alignment, Quran search and bookmarks, reading, copying and recitation, and the
 * Settings screen. Most tests set up state with storeCityAndFinish or store, then wait with
 * awaitText or awaitTag. Sounds use ShadowMediaPlayer, Quran downloads go to a local HTTP server,
 * and the sensor, location and alarm services are driven through Robolectric shadows.
 */
package com.example.kiblasalat

import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.Context
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.example.kiblasalat.domain.usecase.CalculateQiblaAngleUseCase
import com.example.kiblasalat.domain.usecase.GetPrayerTimesUseCase
import com.example.kiblasalat.domain.usecase.prayerInputs
import com.example.kiblasalat.presentation.viewmodel.QuranViewModel
import com.example.kiblasalat.service.AdhanPlayer
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.InetSocketAddress
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test. Every media source gets a 1000 ms duration so shadow players can
     * prepare and start.
     */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(1000, 0) }

    /**
     * Waits for the text before clicking, so the click does not race the screen that shows it.
     */
    private fun click(text: String) = rule.run { awaitText(text); onNodeWithText(text).performClick() }

    /**
     * Scrolls the tagged node into view first, since it may sit off screen in a list.
     */
    private fun tap(tag: String) = rule.run { awaitTag(tag); onNodeWithTag(tag).performScrollTo().performClick() }

    @Test
    fun onboardingStoresEachChoice() {
        // Walks onboarding: Morocco and Rabat, then the Medina voice, then the adhan switches and
        // the offsets.
        tap("country_morocco")
        tap("city_rabat")
        click("Next")
        tap("voice_medina")
        click("Next")
        rule.awaitText("+0 min")
        rule.onAllNodes(isToggleable())[1].performClick() // Dhuhr, Sunrise having no switch
        // The first "+" belongs to Fajr, and two clicks give +2 min.
        val plus = rule.onAllNodesWithContentDescription("+")
        plus[0].performClick()
        rule.awaitText("+1 min")
        plus[0].performClick()
        rule.awaitText("+2 min")
        // The sixth "-" button is Isha's, giving -1 min.
        rule.onAllNodesWithContentDescription("-")[5].performClick()
        rule.awaitText("-1 min")
        click("Finish")
        rule.awaitText("Qibla")
        val settings = settings()
        // Country and city are stored as keys, and the location name as the city's display text.
        assertEquals(listOf("morocco", "rabat", "Rabat", "medina"), listOf(settings.selectedCountry.now(), settings.selectedCity.now(), settings.manualLocationName.now(), settings.selectedAdhanVoice.now()))
        assertEquals(34.0209, settings.latitude.now()!!, 1e-9)
        // Only the switch that was clicked, Dhuhr's, is off.
        assertEquals(listOf(false, true), listOf(settings.adhanEnabled("dhuhr").now(), settings.adhanEnabled("fajr").now()))
        // Asr, left untouched, keeps offset 0.
        assertEquals(listOf(2, -1, 0), listOf("fajr", "isha", "asr").map { settings.prayerOffset(it).now() })
    }

    @Test
    fun prayerTabShowsSixTimesWithTheNextMarked() {
        storeCityAndFinish("makkah")
        rule.awaitTag("prayer_isha")
        // Matches every node whose test tag starts with prayer_.
        val rows = SemanticsMatcher("prayer row") { SemanticsProperties.TestTag in it.config && it.config[SemanticsProperties.TestTag].startsWith("prayer_") }
        // Six rows, counting Sunrise.
        assertEquals(6, rule.onAllNodes(rows).fetchSemanticsNodes().size)
        val marked = SemanticsMatcher.expectValue(SemanticsProperties.Selected, true)
        // Exactly one row is marked as next, through the Selected property.
        assertEquals(1, rule.onAllNodes(rows.and(marked)).fetchSemanticsNodes().size)
        // The stored city's name appears on the Prayer tab.
        rule.onNodeWithText("Makkah").assertExists()
    }

    @Test
    fun gpsFixBecomesTheStoredLocation() {
        // Grants fine location, enables GPS and gives it the position 41, 29 before the app asks
        // for one.
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.0; longitude = 29.0 })
        // Turning GPS sync on makes PrayerViewModel request a location and store it.
        store { setGpsSync(true); setOnboardingFinished(true) }
        rule.awaitText("Qibla")
        rule.awaitTag("prayer_fajr")
        assertEquals(listOf(41.0, 29.0), listOf(settings().latitude.now(), settings().longitude.now()))
        // Expected time of the next prayer that has an adhan, from the stored inputs at this
        // moment.
        val next = GetPrayerTimesUseCase().next(settings().prayerInputs().now(), Date()) { it.hasAdhan }!!.second.time
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Waits until the single alarm lies within one second of that time, which shows scheduling
        // followed the new location.
        rule.waitUntil(10_000) { rule.waitForIdle(); alarms.scheduledAlarms.singleOrNull()?.let { abs(it.triggerAtTime - next) < 1000 } == true }
    }

    @Test
    fun qiblaShowsTheAngleAndNoSensor() {
        // No rotation sensor is added in this test, so the missing-sensor notice shows beside the
        // angle.
        storeCityAndFinish("cairo")
        click("Qibla")
        // The label shows the angle rounded to whole degrees.
        rule.awaitText("Qibla angle: ${CalculateQiblaAngleUseCase()(30.0444, 31.2357).roundToInt()}°")
        rule.onNodeWithText("Sensors missing").assertExists()
    }

    @Test
    fun headingAtTheAngleIsAligned() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The sensor is added before the app starts, so QiblaViewModel finds it when it is built.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensors).addSensor(sensor)
        storeCityAndFinish("cairo")
        click("Qibla")
        // The view model adds the declination to the sensor's magnetic azimuth. Facing this
        // magnetic bearing therefore gives a true heading equal to the Qibla angle.
        val angle = CalculateQiblaAngleUseCase()(30.0444, 31.2357) - GeomagneticField(30.0444f, 31.2357f, 0f, System.currentTimeMillis()).declination
        fun face(degrees: Double) {
            // A turn about the vertical axis; clockwise from north is negative about z.
            val z = sin(Math.toRadians(-degrees) / 2).toFloat()
            // The values are the x, y and z parts of the rotation vector, and only z is set.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(0f, 0f, z)).build())
        }
        // Before any sensor event the heading is null, so the screen is not aligned.
        rule.awaitText("Calibrate")
        // Off by 2 degrees, inside the 5-degree tolerance.
        face(angle - 2)
        rule.awaitText("Aligned")
        // Off by 40 degrees, so alignment is lost.
        face(angle + 40)
        rule.awaitText("Calibrate")
    }

    @Test
    fun searchAndBookmarks() {
        // Port 1 on loopback becomes the base URL, so any surah download fails.
        store { setQuranBaseUrl("http://127.0.0.1:1/") }
        storeCityAndFinish("makkah")
        click("Quran")
        rule.awaitText("Al-Fatihah")
        // "ikhl" matches only Al-Ikhlas, so Al-Fatihah leaves the list.
        rule.onNodeWithTag("search").performTextInput("ikhl")
        rule.awaitText("Al-Ikhlas")
        rule.onNodeWithText("Al-Fatihah").assertDoesNotExist()
        // Clearing brings back the full list, and "zzz" then matches nothing.
        rule.onNodeWithContentDescription("Clear").performClick()
        rule.onNodeWithTag("search").performTextInput("zzz")
        rule.awaitText("No surahs found")
        rule.onNodeWithContentDescription("Clear").performClick()
        rule.awaitText("Al-Fatihah")
        // Bookmarks surah 1. It then appears on the Bookmarks tab and in the settings as {1}.
        tap("bookmark_1")
        click("Bookmarks")
        rule.awaitText("Al-Fatihah")
        assertEquals(setOf(1), settings().bookmarkedPages.now())
        // Opening it tries the failing URL, so the reader shows its failed state.
        rule.onNodeWithContentDescription("Read Surah").performClick()
        rule.awaitText("Download failed")
        rule.onNodeWithContentDescription("Back").performClick()
        // Back in the list, removing the bookmark leaves the empty message.
        rule.await(hasContentDescription("Remove Bookmark"))
        rule.onNodeWithContentDescription("Remove Bookmark").performClick()
        rule.awaitText("No bookmarks yet")
    }

    @Test
    fun readCopyAndRecite() {
        // Port 0 lets the system choose a free port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val file = File("stubs" + exchange.requestURI.path)
            val body = if (file.isFile) file.readBytes() else ByteArray(0)
            exchange.sendResponseHeaders(if (file.isFile) 200 else 404, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // Points downloads at this server before the app starts.
            store { setQuranBaseUrl("http://127.0.0.1:${server.address.port}/") }
            storeCityAndFinish("makkah")
            click("Quran")
            rule.awaitText("Al-Fatihah")
            click("Al-Fatihah")
            rule.awaitText("In the name of Allah, the Entirely Merciful, the Especially Merciful")
            // Copies the first verse. The clipboard then holds its translation, and a toast says
            // Copied.
            rule.onNodeWithTag("copy_1").performClick()
            val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
            assertEquals(true, clip.contains("the Especially Merciful"))
            assertEquals("Copied", ShadowToast.getTextOfLatestToast())
            // Play turns into Pause once the shadow player has prepared and started.
            click("Play")
            rule.awaitText("Pause")
            // The provider on the activity returns the same QuranViewModel the screen uses, so its
            // player can be checked.
            val quran = ViewModelProvider(rule.activity)[QuranViewModel::class.java]
            val player = quran.player!!
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
            // Stopping releases the player, which ends in state END, and clears the reference.
            rule.onNodeWithContentDescription("Stop Recitation").performClick()
            rule.awaitText("Play")
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
            assertNull(quran.player)
            rule.onNodeWithContentDescription("Back").performClick()
            // Opens a surah and closes the reader at once. When the download finishes,
            // compareAndSet must leave the reader closed.
            quran.openSurah(112)
            quran.closeReader()
            // Real time passes so the request can complete before the check that no reader opened.
            repeat(5) { Thread.sleep(100); rule.waitForIdle() }
            rule.onNodeWithContentDescription("Back").assertDoesNotExist()
            // A base URL under missing/ makes the server answer 404, so the reader shows failure.
            store { setQuranBaseUrl("http://127.0.0.1:${server.address.port}/missing/") }
            click("Al-Fatihah")
            rule.awaitText("Download failed")
        } finally {
            // The server stops even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun settingsAreStoredAndMoveThePrayerTimes() {
        store { setOnboardingFinished(true) }
        click("Settings")
        // Chooses the Egyptian method, Hanafi and the Medina voice, then previews that voice.
        tap("method_EGYPTIAN")
        tap("madhab_HANAFI")
        tap("voice_medina")
        tap("preview_medina")
        // The preview plays at once through AdhanPlayer, from the Medina sound resource.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(AdhanPlayer.player!!).state)
        assertEquals(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.adhan_medina}"), shadowOf(AdhanPlayer.player!!).dataSource)
        tap("gps_sync")
        shadowOf(rule.activity).lastRequestedPermission.run { // approximate location only
            // Answers the permission request with 0, granted, for coarse location and -1, denied,
            // for the rest.
            rule.activity.onRequestPermissionsResult(requestCode, requestedPermissions, requestedPermissions.map { if (it.endsWith("COARSE_LOCATION")) 0 else -1 }.toIntArray())
        }
        // Waits for a switch to be on, so approximate location is enough to turn GPS sync on.
        rule.await(isOn())
        tap("country_egypt")
        tap("city_cairo")
        // The sliders are set through their semantics action, to 30 and 20.
        rule.onNodeWithTag("arabic_font_size").performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        rule.onNodeWithTag("translation_font_size").performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(20f) }
        rule.awaitText("Translation: 20 sp")
        val settings = settings()
        // Method, madhab, voice, country and city are all stored as keys.
        assertEquals(listOf("EGYPTIAN", "HANAFI", "medina", "egypt", "cairo"), listOf(settings.calculationMethod.now(), settings.asrMadhab.now(), settings.selectedAdhanVoice.now(), settings.selectedCountry.now(), settings.selectedCity.now()))
        assertEquals(30f, settings.arabicFontSize.now())
        click("Prayer")
        rule.awaitText("Cairo")
        // The Prayer tab then shows Cairo and its prayer rows.
        rule.awaitTag("prayer_fajr")
    }
}
