/*
 * Tests VideoActivity, the player screen. The cases are: a launch from the Operations card with
 * MainActivity's time offset, seeking in when the start time has passed, waiting when it is ahead,
 * threads that end when the screen is left early, audio-focus handling, and finishing when no
 * scenario is set. Each scenario points at a generated silent ten-second WAV in filesDir. The
 * player, the shadow audio manager and the media session are read from the activity to check the
 * outcome.
 */
package com.tormetix.together

import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.tormetix.together.TestApp.click
import com.tormetix.together.TestApp.operations
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.view.activity.MainActivity
import com.tormetix.together.view.activity.VideoActivity
import com.tormetix.together.view.activity.VideoActivityArgs
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {
    @Test
    fun playsTheScenarioFromTheOperationsCardSeekingInWhenLate() {
        val main = TestApp.start().get()
        // The offset stays at Long.MAX_VALUE until the SNTP answer sets it. Waiting first makes
        // the intent carry a real offset.
        TestApp.waitFor { main.offset != Long.MAX_VALUE }
        // The start is three seconds in the past, so playback should begin partway into the clip.
        val video = setScenario(main, Date(System.currentTimeMillis() - 3_000))

        main.click(R.id.openVideoScreen)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, intent.component?.className)
        // The default passed to getLongExtra is Long.MAX_VALUE, and the wait above rules that out
        // for main.offset, so a missing extra fails here.
        assertEquals(main.offset, intent.getLongExtra("offset", Long.MAX_VALUE))
        val controller = Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        val activity = controller.get()
        val player = activity.findViewById<PlayerView>(R.id.exoplayer).player!!
        TestApp.waitFor { player.playWhenReady }

        assertEquals(android.net.Uri.fromFile(video), player.currentMediaItem?.playbackProperties?.uri)
        // The SNTP answer has whole seconds, so the offset may be up to a second short.
        assertTrue(player.currentPosition in 1_900L..6_000L)
        TestApp.waitFor { textOf(activity, R.id.offsetText).matches(Regex("Offset: -?\\d+ ms")) }
        TestApp.waitFor { textOf(activity, R.id.serverTime).matches(Regex("Server time: \\d\\d:\\d\\d:\\d\\d")) }
        // Starting playback requests audio focus.
        assertNotNull(audioManager().lastAudioFocusRequest)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session(activity).controller.playbackState.state)

        // Pausing and stopping the screen abandons audio focus and resets the media session to
        // STATE_NONE.
        controller.pause().stop()
        assertNotNull(audioManager().lastAbandonedAudioFocusRequest)
        assertEquals(PlaybackStateCompat.STATE_NONE, session(activity).controller.playbackState.state)
    }

    @Test
    fun waitsForAStartTimeThatIsStillAhead() {
        val main = TestApp.start().get()
        setScenario(main, Date(System.currentTimeMillis() + 4_000))
        val activity = openVideo(0).get()
        val player = activity.findViewById<PlayerView>(R.id.exoplayer).player!!
        TestApp.idle()
        // The start is four seconds ahead, so right after setup the player must not play. It must
        // start within waitFor's ten seconds.
        assertFalse(player.playWhenReady)
        TestApp.waitFor { player.playWhenReady }
    }

    @Test
    fun leavingBeforeTheStartEndsTheScreensThreads() {
        val main = TestApp.start().get()
        setScenario(main, Date(System.currentTimeMillis() + 4_000))
        // This snapshot of live threads lets the wait below look only at threads that the screen
        // started.
        val before = Thread.getAllStackTraces().keys
        openVideo(0).pause().stop().destroy()
        TestApp.waitFor {
            (Thread.getAllStackTraces().keys - before).none { thread ->
                thread.stackTrace.any { it.className.startsWith(VideoActivity::class.java.name) }
            }
        }
    }

    @Test
    fun aFocusLossPausesOrDucksUntilTheFocusComesBack() {
        val main = TestApp.start().get()
        setScenario(main, Date())
        val player = openVideo(0).get().findViewById<PlayerView>(R.id.exoplayer).player!!
        TestApp.waitFor { player.playWhenReady }
        // The listener comes from the last focus request the app made, and the test calls it as
        // the system would.
        val focus = audioManager().lastAudioFocusRequest.listener

        // The cycle is: a transient loss pauses and a gain resumes; a duckable loss lowers the
        // volume to 0.2 and the next gain restores 1.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        TestApp.idle()
        assertFalse(player.playWhenReady)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        TestApp.idle()
        assertTrue(player.playWhenReady)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        TestApp.idle()
        assertEquals(0.2f, (player as SimpleExoPlayer).volume)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        TestApp.idle()
        assertEquals(1f, (player as SimpleExoPlayer).volume)
    }

    @Test
    fun finishesWithoutAScenario() {
        // No scenario is set, so the opened screen is expected to finish by itself.
        TestApp.start()
        val activity = openVideo(0).get()
        TestApp.waitFor { activity.isFinishing }
    }

    private fun setScenario(main: MainActivity, start: Date): File {
        // Every test writes the same file name, so the file is overwritten each time.
        val video = File(TestApp.application.filesDir, "clip.wav").apply { writeBytes(wav(10)) }
        main.operations.scenarioRepository.setCurrentScenario(VideoScenario(start).apply { filePath = video.path })
        TestApp.idle()
        return video
    }

    /** A silent WAV file, 8 kHz 16-bit mono, of the given length. */
    private fun wav(seconds: Int): ByteArray {
        // 8,000 samples per second at 2 bytes in one channel is 16,000 bytes a second, so ten
        // seconds gives 160,000 data bytes.
        val data = 16_000 * seconds
        // This is the 44-byte little-endian RIFF header. The RIFF size is 36 plus the data size.
        // The fmt chunk is 16 bytes with format 1 (PCM), one channel, 8,000 Hz, 16,000 bytes per
        // second, a block align of 2 and 16 bits, followed by the data chunk size.
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8_000).putInt(16_000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        // The sample bytes are all zero, which is silence.
        return header.array() + ByteArray(data)
    }

    private fun openVideo(offset: Long): ActivityController<VideoActivity> =
        Robolectric.buildActivity(VideoActivity::class.java,
            Intent(TestApp.application, VideoActivity::class.java).putExtras(VideoActivityArgs(offset).toBundle())).setup()

    private fun textOf(activity: VideoActivity, id: Int): String =
        activity.findViewById<android.widget.TextView>(id).text.toString()

    private fun audioManager() =
        shadowOf(TestApp.application.getSystemService(AudioManager::class.java))

    private fun session(activity: VideoActivity): MediaSessionCompat =
        ReflectionHelpers.getField<Lazy<MediaSessionCompat>>(activity, "mediaSession\$delegate").value
}
