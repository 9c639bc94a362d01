/*
 * Stand-in for ExoPlayer's mediasession extension, which is served only for ExoPlayer 2.19.1,
 * whose core drops calls that PlayerHolder makes. It does the part that VideoActivity uses: the
 * session shows whether the player plays or pauses, and the session's play and pause reach the
 * player.
 */
package com.google.android.exoplayer2.ext.mediasession

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player

class MediaSessionConnector(private val mediaSession: MediaSessionCompat) {
    private var player: Player? = null

    private val playerListener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = updatePlaybackState()
        override fun onPlaybackStateChanged(state: Int) = updatePlaybackState()
    }

    init {
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                player?.playWhenReady = true
            }

            override fun onPause() {
                player?.playWhenReady = false
            }
        })
    }

    /**
     * Connects the session to [player], or disconnects it with null.
     */
    fun setPlayer(player: Player?) {
        this.player?.removeListener(playerListener)
        this.player = player
        player?.addListener(playerListener)
        updatePlaybackState()
    }

    private fun updatePlaybackState() {
        val player = player
        val state = when {
            player == null || player.playbackState == Player.STATE_IDLE -> PlaybackStateCompat.STATE_NONE
            player.playbackState == Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
            player.playWhenReady -> PlaybackStateCompat.STATE_PLAYING
            else -> PlaybackStateCompat.STATE_PAUSED
        }
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(state, player?.currentPosition ?: 0L, 1f)
                .build()
        )
    }
}
