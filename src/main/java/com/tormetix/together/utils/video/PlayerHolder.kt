/*
 * Wraps one ExoPlayer, shown in the given PlayerView, behind an AudioFocusWrapper through which
 * playback is controlled. prepare arms listeners, pauses and seeks to the window and position held
 * in the shared PlayerState, setVideoFile loads a single local file, and play starts it. stop
 * copies position, window and playWhenReady back into that PlayerState so a later prepare resumes
 * there. setScenarioStartTime supplies a start time and clock offset; on ready states a background
 * thread computes elapsed scenario time and posts a seek back to the player's looper, and release
 * marks the holder so such pending seeks are skipped.
 */
package com.tormetix.together.utils.video

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.widget.Toast
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoListener
import com.tormetix.together.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

class PlayerHolder(
    private val context: Context,
    private val playerState: PlayerState,
    private val playerView: PlayerView
) {
    /**
     * Built once per holder and attached to the view at construction, so the view renders whatever
     * this player plays.
     */
    private val simpleExoPlayer =
        SimpleExoPlayer.Builder(context).setTrackSelector(DefaultTrackSelector()).build().apply {
            playerView.player = this
        }

    /**
     * Assigned in init; play, stop, release and setVideoFile act on this rather than on
     * simpleExoPlayer directly.
     */
    private val audioFocusPlayer : ExoPlayer

    private var scenarioStartTime: Long = 0
    /**
     * Shifts the local clock in the re-sync, e.g. local time 10_000 with offset 500 and start
     * 4_000 gives a seek to 6_500 ms.
     */
    private var offset: Long = 0
    /**
     * Number of re-sync seeks already started. It stays at most 3 and is never reset, so the limit
     * holds for the whole life of this holder.
     */
    private var corrected = 0
    private var isCorrected = false
    /**
     * Set by release and read on the player's looper before each posted re-sync seek.
     */
    private var released = false

    init {
        val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val attributes: AudioAttributesCompat = AudioAttributesCompat.Builder().run {
                setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                setUsage(AudioAttributesCompat.USAGE_MEDIA)
                build()
            }


        // Receives the attributes, the audio manager and the real player, and from here on stands
        // in for the player as an ExoPlayer.
        audioFocusPlayer =  AudioFocusWrapper( attributes, audioManager, simpleExoPlayer)

        Timber.i("SimpleExoPlayer created")
    }

    fun getAudioFocusPlayer(): ExoPlayer {
        return audioFocusPlayer
    }

    private fun createExtractorMediaSource(uri: Uri): MediaSource {
        // Each call builds a new factory; the string is passed as the user agent.
        val factory: DataSource.Factory = DefaultDataSourceFactory(context, "exoplayer-learning")
        return ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
    }

    fun prepare() {
        // videoComponent may be null, in which case no video listener is added; calling prepare
        // again adds another set of listeners alongside the earlier ones.
        audioFocusPlayer.videoComponent?.addVideoListener(object : VideoListener {
            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {
                Timber.d("!!!!! event ${SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(Date())}")
            }

            override fun onRenderedFirstFrame() {
                Timber.d("RENDER FIRST FRAME !!!!! ${SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(Date())}")
            }

        })
        // Listens on simpleExoPlayer itself; its ready branch drives the scenario re-sync.
        simpleExoPlayer.addListener(object :Player.EventListener{
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                Timber.d("!!!!! playbackParameters $playbackParameters ")
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                Timber.d("!!!!! isLoading $isLoading ")
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        Timber.d("!!!!! onPlayerStateChanged buffering")
                    }
                    Player.STATE_READY -> {
                        Timber.d("!!!!! onPlayerStateChanged playWhenReady = $playWhenReady playbackState = ready")
                        // Re-sync the playback position with the scenario clock, at most three times
                        if (playWhenReady && corrected < 3) {
                            // Counted here, on the player's thread, so no second ready state can
                            // start a correction beyond the third.
                            val attempt = corrected++
                            Thread(Runnable {
                                // The first correction runs at once; the second and third each
                                // wait 7 s after their ready state fired before computing the
                                // seek.
                                if (attempt > 0) Thread.sleep(7000)
                                // Read after the sleep, so the delta reflects the moment the seek
                                // is posted rather than when the ready state fired.
                                val now = Date().time + offset
                                Timber.d("current time = ${SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(Date(now))}")
                                Timber.d("scenario time = ${SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(Date(scenarioStartTime))}")
                                // E.g. now 10_000 and start 4_000 give a seek to 6_000 ms in the
                                // current window; the delta is negative when the start lies ahead
                                // of now.
                                val delta = now - scenarioStartTime
                                Timber.d("delta time = $delta")
                                // A player released in the meantime is left alone.
                                Handler(simpleExoPlayer.applicationLooper).post { if (!released) audioFocusPlayer.seekTo(delta) }
                            }).start()
                        }
                    }
                    else ->
                        Timber.d("!!!!! onPlayerStateChanged playWhenReady = $playWhenReady playbackState = $playbackState")
                }



            }

        })
        // With playWhenReady false the seek leaves playback paused until play is called; it
        // restores what stop saved, or window 0 and position 0 from the PlayerState defaults.
        audioFocusPlayer.playWhenReady = false
        audioFocusPlayer.seekTo(playerState.window, playerState.position)
        attachLogging(audioFocusPlayer)
        Timber.i("SimpleExoPlayer is started")
    }

    fun setVideoFile(file: File) {
        val videoUriList = mutableListOf<MediaSource>()
        val fileUri = Uri.fromFile(file)
        videoUriList.add(createExtractorMediaSource(fileUri))
        // A concatenating source over a one-item list, so the player sees exactly one window,
        // index 0.
        val mediaSource = ConcatenatingMediaSource(*videoUriList.toTypedArray())
        audioFocusPlayer.prepare(mediaSource)
    }

    fun play() {
        audioFocusPlayer.playWhenReady = true
    }

    /**
     * The seek stays in the current window and may bring another ready state, and so another
     * re-sync while corrections remain.
     */
    fun play(position : Long) {
        audioFocusPlayer.playWhenReady = true
        audioFocusPlayer.seekTo(position)
    }

    /**
     * Only stores the values; they take effect at the next re-sync.
     */
    fun setScenarioStartTime(startTime: Long, offset: Long){
        scenarioStartTime = startTime
        this.offset = offset
    }

    /**
     * The reads must come before stop(true), which resets the player's position and drops its
     * media.
     */
    fun stop() {
        playerState.position = audioFocusPlayer.currentPosition
        playerState.window = audioFocusPlayer.currentWindowIndex
        playerState.whenReady = audioFocusPlayer.playWhenReady
        audioFocusPlayer.stop(true)
        Timber.i("SimpleExoPlayer is stopped")
    }

    /**
     * The flag is set before release so seeks already posted to the looper find it and do nothing.
     */
    fun release() {
        released = true
        audioFocusPlayer.release()
        Timber.i("SimpleExoPlayer is released")
    }

    /**
     * One listener shows toasts when playback pauses in the ready state or ends; the other logs
     * every state change and error.
     */
    private fun attachLogging(player: ExoPlayer) {
        player.addListener(
                object : Player.EventListener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_READY -> {
                                // This also covers the paused ready state reached after prepare,
                                // since prepare sets playWhenReady to false.
                                if (!playWhenReady) {
                                    context.toast(R.string.msg_playback_paused)
                                }
                            }
                            Player.STATE_ENDED -> {
                                context.toast(R.string.msg_playback_ended)
                            }
                        }
                    }
                })

        player.addListener(
            object : Player.EventListener {
                override fun onPlayerStateChanged(ready: Boolean, state: Int) {
                    Timber.i("playerStateChanged: ${getStateString(state)}, $ready")
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    Timber.i("playerError: $error")
                }

                fun getStateString(state: Int): String {
                    return when (state) {
                        Player.STATE_IDLE -> "STATE_IDLE"
                        Player.STATE_BUFFERING -> "STATE_BUFFERING"
                        Player.STATE_READY -> "STATE_READY"
                        Player.STATE_ENDED -> "STATE_ENDED"
                        else -> "?"
                    }
                }
            })
    }

    /**
     * A member extension, callable only inside this class; it shows the toast and returns it.
     */
    fun Context.toast(message: Int): Toast {
        return Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
    }
}
