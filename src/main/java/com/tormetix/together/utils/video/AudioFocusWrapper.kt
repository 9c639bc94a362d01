package com.tormetix.together.utils.video

import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * An ExoPlayer that plays only while it holds the audio focus: setting playWhenReady asks for the
 * focus, stopping gives it up, and a focus loss pauses the player or, where ducking is allowed,
 * lowers its volume until the focus comes back. Everything else goes straight to [player].
 */
class AudioFocusWrapper(
    audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: SimpleExoPlayer
) : ExoPlayer by player {

    private var shouldPlayWhenReady = false

    private val focusRequest: AudioFocusRequestCompat =
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener { onAudioFocusChange(it) }
            .build()

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        shouldPlayWhenReady = playWhenReady
        if (playWhenReady) {
            if (AudioManagerCompat.requestAudioFocus(audioManager, focusRequest) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                player.playWhenReady = true
            }
        } else {
            player.playWhenReady = false
            abandonAudioFocus()
        }
    }

    @Deprecated("Deprecated in Player")
    override fun stop(reset: Boolean) {
        player.stop(reset)
        abandonAudioFocus()
    }

    override fun stop() {
        player.stop()
        abandonAudioFocus()
    }

    override fun release() {
        abandonAudioFocus()
        player.release()
    }

    private fun abandonAudioFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
    }

    private fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                player.volume = 1f
                if (shouldPlayWhenReady) player.playWhenReady = true
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player.volume = DUCK_VOLUME
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> player.playWhenReady = false
            AudioManager.AUDIOFOCUS_LOSS -> setPlayWhenReady(false)
        }
    }

    companion object {
        private const val DUCK_VOLUME = 0.2f
    }
}
