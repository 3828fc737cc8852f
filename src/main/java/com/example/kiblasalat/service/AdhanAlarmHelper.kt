/*
 * Works out the next prayer whose adhan is switched on and sets one exact wake-up alarm for it,
 * delivered to AdhanReceiver. The settings and the prayer time use case come from Hilt through an
 * entry point, so a receiver or an activity can call it with just a context.
 */
package com.example.kiblasalat.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.example.kiblasalat.domain.model.Prayer
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.domain.usecase.GetPrayerTimesUseCase
import com.example.kiblasalat.domain.usecase.prayerInputs
import com.example.kiblasalat.receiver.AdhanReceiver
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * Keeps one exact alarm set, at the next prayer whose adhan is on.
 */
object AdhanAlarmHelper {
    /**
     * Entry point for callers outside Hilt injection, such as the receiver.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AlarmEntryPoint {
        fun settingsRepository(): SettingsRepository
        fun getPrayerTimesUseCase(): GetPrayerTimesUseCase
    }

    /**
     * Intent extra that carries the key of the prayer the alarm is for.
     */
    const val EXTRA_PRAYER = "prayer"

    /**
     * Replaces any earlier alarm; with no location or no adhan on, only cancels it.
     */
    suspend fun scheduleNext(context: Context, now: Date = Date()) {
        val entryPoint = EntryPointAccessors.fromApplication(context, AlarmEntryPoint::class.java)
        val settings = entryPoint.settingsRepository()
        // Prayers without an adhan are skipped first. Each remaining switch is read once with
        // first.
        val enabled = Prayer.entries
            .filter { it.hasAdhan && settings.adhanEnabled(it.key).first() }
        // The predicate limits next to enabled prayers. Example: with Fajr off, a time before Fajr
        // yields Dhuhr.
        val next = entryPoint.getPrayerTimesUseCase().next(settings.prayerInputs().first(), now) { it in enabled }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AdhanReceiver::class.java)
        // PendingIntent matching ignores extras, so this cancels the earlier alarm whatever prayer
        // it carried.
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        if (next == null) return
        intent.putExtra(EXTRA_PRAYER, next.first.key)
        // FLAG_UPDATE_CURRENT replaces the extra on the matching intent. Request code 0 stays the
        // single slot.
        val operation = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // RTC_WAKEUP uses wall-clock time and wakes the device. The allow-while-idle variant also
        // fires in Doze.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.second.time, operation)
    }
}
