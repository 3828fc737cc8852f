/*
 * Robolectric tests for the rules beneath the screens. They cover how stored settings are parsed
 * and defaulted, the bundled surah database and its search, bookmark toggling, prayer offsets and
 * madhab, the next-prayer rollover, bearing differences, and the alarm and receiver cycle. Prayer
 * times come from a GetPrayerTimesUseCase built directly for Makkah's coordinates on a fixed day,
 * and expected values are computed the same way.
 */
package com.example.kiblasalat

import android.app.AlarmManager
import android.content.Context
import com.example.kiblasalat.data.database.SettingEntity
import com.example.kiblasalat.data.repository.ArabicFontSizeFlow
import com.example.kiblasalat.data.repository.AsrMadhabFlow
import com.example.kiblasalat.data.repository.BookmarkedPagesFlow
import com.example.kiblasalat.data.repository.SelectedCityFlow
import com.example.kiblasalat.di.DIModules
import com.example.kiblasalat.domain.model.Prayer
import com.example.kiblasalat.domain.model.Prayer.ASR
import com.example.kiblasalat.domain.model.Prayer.DHUHR
import com.example.kiblasalat.domain.model.Prayer.FAJR
import com.example.kiblasalat.domain.model.Prayer.ISHA
import com.example.kiblasalat.domain.usecase.GetPrayerTimesUseCase
import com.example.kiblasalat.domain.usecase.ToggleBookmarkUseCase
import com.example.kiblasalat.domain.usecase.prayerInputs
import com.example.kiblasalat.presentation.viewmodel.QiblaViewModel.Companion.angleBetween
import com.example.kiblasalat.receiver.AdhanReceiver
import com.example.kiblasalat.service.AdhanAlarmHelper
import com.example.kiblasalat.service.AdhanPlayer
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.Date
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val times = GetPrayerTimesUseCase()
    /**
     * A fixed day at local midnight, so the results do not depend on when the test runs.
     */
    private val day = GregorianCalendar(2026, 5, 21, 0, 0).time
    /**
     * Defaults to the Shafi madhab and no offsets. The calculation method stays fixed.
     */
    private fun makkah(madhab: String = "SHAFI", offsets: Map<Prayer, Int> = emptyMap()) =
        times(21.4225, 39.8262, day, "MUSLIM_WORLD_LEAGUE", madhab, offsets)

    @Test
    fun settingsFallBackToTheirDefaultsAndParseStoredText() {
        // Builds a flow holding one setting row, or null when no row is stored.
        fun row(value: String?) = flowOf(value?.let { SettingEntity("k", it) })
        // Missing and unparseable text both fall back to 24, while "18.5" is parsed.
        assertEquals(listOf(24f, 24f, 18.5f), listOf(null, "abc", "18.5").map { ArabicFontSizeFlow(row(it)).now() })
        // A missing row gives the default, but a stored empty text is returned as it is.
        assertEquals(listOf("SHAFI", ""), listOf(null, "").map { AsrMadhabFlow(row(it)).now() })
        // In "3,x,3," the non-number and blank parts are dropped and the duplicate 3 is merged.
        assertEquals(listOf(emptySet(), setOf(3)), listOf("", "3,x,3,").map { BookmarkedPagesFlow(row(it)).now() })
        // Empty text reads as no city, the same as a missing row.
        assertEquals(listOf(null, null, "fes"), listOf(null, "", "fes").map { SelectedCityFlow(row(it)).now() })
        store { setArabicFontSize(30f) }
        assertEquals(30f, settings().arabicFontSize.now())
    }

    @Test
    fun assetHoldsEverySurahAndSearchFindsEnglishAndArabicNames() {
        // Builds the database through the DI provider directly. It must hold all 114 surahs.
        val surahs = DIModules.provideDatabase(app).surahDao()
        assertEquals(114, surahs.getAllSurahs().now().size)
        // LIKE patterns match the English name in part and the Arabic name of surah 1 in full.
        assertEquals(listOf(112), surahs.searchSurahs("%ikhlas%").now().map { it.id })
        assertEquals(listOf(1), surahs.searchSurahs("%الفاتحة%").now().map { it.id })
    }

    @Test
    fun toggleAddsThenRemovesABookmark() = runBlocking {
        val toggle = ToggleBookmarkUseCase(settings())
        // 5 is added, 7 is added, then 5 is removed again, leaving only 7.
        listOf(5, 7, 5).forEach { toggle(it) }
        assertEquals(setOf(7), settings().bookmarkedPages.now())
    }

    @Test
    fun offsetsMoveOnlyTheirPrayerAndHanafiDelaysAsr() {
        val base = makkah()
        val moved = makkah(offsets = mapOf(FAJR to 5))
        // A 5-minute Fajr offset moves Fajr by 300,000 ms, within one second.
        assertEquals(5 * 60_000.0, (moved.getValue(FAJR).time - base.getValue(FAJR).time).toDouble(), 1000.0)
        // Compared in whole minutes, Isha is unaffected by the Fajr offset.
        assertEquals(base.getValue(ISHA).time / 60_000, moved.getValue(ISHA).time / 60_000)
        // The Hanafi Asr comes later than the Shafi one.
        assertTrue(makkah("HANAFI").getValue(ASR).after(base[ASR]))
    }

    @Test
    fun afterIshaTheNextPrayerIsTomorrowsFajr() {
        storeCityAndFinish("makkah")
        // One minute after today's Isha, no prayer is left today.
        val afterIsha = Date(makkah().getValue(ISHA).time + 60_000)
        val (prayer, time) = times.next(settings().prayerInputs().now(), afterIsha)!!
        assertEquals(FAJR, prayer)
        // Tomorrow's Fajr is about 24 hours after today's, allowing 5 minutes of drift between
        // days.
        assertEquals(24 * 3600_000.0, (time.time - makkah().getValue(FAJR).time).toDouble(), 5 * 60_000.0)
        // Dhuhr's time rounded down to the minute. At that moment Dhuhr no longer counts as next,
        // so Asr is expected.
        assertEquals(ASR, times.next(settings().prayerInputs().now(), Date(makkah().getValue(DHUHR).time / 60_000 * 60_000))!!.first)
    }

    @Test
    fun alignmentIsMeasuredAcrossNorth() {
        assertEquals(3.0, angleBetween(359.0, 2.0), 1e-9)
        // 10 and 200 differ by 190, so the smaller angle, 170, is returned.
        assertEquals(170.0, angleBetween(10.0, 200.0), 1e-9)
    }

    @Test
    fun alarmAtTheNextEnabledPrayerThenTheReceiverPlaysAndSetsTheNext() {
        storeCityAndFinish("makkah")
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // One minute before Fajr, so Fajr is the first enabled prayer ahead.
        val beforeFajr = Date(makkah().getValue(FAJR).time - 60_000)
        runBlocking { AdhanAlarmHelper.scheduleNext(app, beforeFajr) }
        // Exactly one alarm, at Fajr, within one second.
        assertEquals(makkah().getValue(FAJR).time.toDouble(), alarms.scheduledAlarms.single().triggerAtTime.toDouble(), 1000.0)
        // Turning Fajr off must move the alarm. The voice change is checked after the broadcast.
        store { setAdhanEnabled("fajr", false); setSelectedAdhanVoice("morocco") }
        runBlocking { AdhanAlarmHelper.scheduleNext(app, beforeFajr) }
        // Still a single alarm: the earlier one was replaced by one at Dhuhr.
        assertEquals(makkah().getValue(DHUHR).time.toDouble(), alarms.scheduledAlarms.single().triggerAtTime.toDouble(), 1000.0)
        // The saved intent is what the alarm would deliver, and sending it runs the receiver.
        val intent = shadowOf(alarms.scheduledAlarms[0].operation).savedIntent
        assertEquals(AdhanReceiver::class.java.name, intent.component!!.className)
        // Gives the shadow MediaPlayer a duration so that prepare and start succeed.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        app.sendBroadcast(intent)
        val deadline = System.currentTimeMillis() + 10_000
        // The receiver's work runs on the main looper, so the loop keeps idling it until the
        // rescheduled alarm lies in the real future. It gives up after 10 seconds.
        while (alarms.scheduledAlarms.firstOrNull()?.triggerAtTime?.let { it > System.currentTimeMillis() } != true && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
        }
        // The sound played is the Morocco voice stored above.
        assertEquals(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.adhan_morocco}"), shadowOf(AdhanPlayer.player!!).dataSource)
        assertEquals(1, alarms.scheduledAlarms.size)
        // The receiver replaced the old alarm with one later than now.
        assertTrue(alarms.scheduledAlarms[0].triggerAtTime > System.currentTimeMillis())
    }
}
