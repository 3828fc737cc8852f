package com.example.kiblasalat.service

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.example.kiblasalat.R

/**
 * The five adhan voices, and the one player that sounds them, so that a new adhan or preview stops
 * the one before.
 */
object AdhanPlayer {
    /** Voice key to its name and its sound. */
    val voices = linkedMapOf(
        "mecca" to (R.string.voice_mecca to R.raw.adhan_mecca),
        "medina" to (R.string.voice_medina to R.raw.adhan_medina),
        "al_aqsa" to (R.string.voice_al_aqsa to R.raw.adhan_al_aqsa),
        "morocco" to (R.string.voice_morocco to R.raw.adhan_morocco),
        "abdul_basit" to (R.string.voice_abdul_basit to R.raw.adhan_abdul_basit)
    )

    var player: MediaPlayer? = null
        private set

    fun play(context: Context, voice: String) {
        val sound = (voices[voice] ?: voices.getValue("mecca")).second
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(context, Uri.parse("android.resource://${context.packageName}/$sound"))
            setOnCompletionListener { it.release(); if (player === it) player = null }
            prepare()
            start()
        }
    }
}
