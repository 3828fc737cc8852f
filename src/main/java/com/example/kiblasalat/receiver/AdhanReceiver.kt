/*
 * Handles the alarm broadcast. It reads the chosen voice, plays it and sets the following alarm,
 * and goAsync keeps the broadcast open until both steps end.
 */
package com.example.kiblasalat.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.kiblasalat.domain.repository.SettingsRepository
import com.example.kiblasalat.service.AdhanAlarmHelper
import com.example.kiblasalat.service.AdhanPlayer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * On a prayer's alarm: plays the chosen adhan voice and sets the alarm for the prayer after it.
 */
class AdhanReceiver : BroadcastReceiver() {
    /**
     * Hilt entry point that lets this receiver, which is not injected, fetch the singleton
     * SettingsRepository.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ReceiverEntryPoint {
        fun settingsRepository(): SettingsRepository
    }

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive after onReceive returns. finish in the finally block
        // releases it even if playing or scheduling throws.
        val pending = goAsync()
        val settings = EntryPointAccessors.fromApplication(context, ReceiverEntryPoint::class.java).settingsRepository()
        // The main dispatcher runs the MediaPlayer setup on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // first reads the current voice once. The adhan starts before the next alarm is
                // set.
                AdhanPlayer.play(context, settings.selectedAdhanVoice.first())
                AdhanAlarmHelper.scheduleNext(context)
            } finally {
                pending.finish()
            }
        }
    }
}
