/*
 * Plays a scenario's video file so it starts in step with a clock corrected by a time offset.
 * onCreate takes an initial offset from the navigation arguments, asks an SNTP client for network
 * time, and keeps whichever offset is closer to zero. A worker thread reads the current scenario,
 * hands its file and start time to PlayerHolder, and then either seeks into the video if the start
 * has passed or polls until it arrives. A second thread keeps an on-screen server-time label
 * current. onStart, onStop and onDestroy prepare, stop and release the player and media session as
 * a pair.
 */
package com.tormetix.together.view.activity

import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.navArgs
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.tormetix.together.R
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.data.repository.ScenarioRepository
import com.tormetix.together.utils.AppExecutors
import com.tormetix.together.utils.SNTPClient
import com.tormetix.together.utils.video.PlayerHolder
import com.tormetix.together.utils.video.PlayerState
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import kotlinx.android.synthetic.main.activity_video.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

class VideoActivity : AppCompatActivity(),
    HasSupportFragmentInjector {

    /**
     * Hands Dagger the injected dispatcher so fragments hosted here receive their dependencies.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Inject fragment refs
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     *  Injected repository for scenario
     */
    @Inject
    lateinit var scenarioRepository: ScenarioRepository

    /**
     * Used to post player and view work from the worker threads back to the main thread.
     */
    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Created on first use, which is activateMediaSession in onStart.
     */
    private val mediaSession by lazy { createMediaSession() }
    private val mediaSessionConnector by lazy { MediaSessionConnector(mediaSession) }
    private val playerState by lazy { PlayerState() }
    /**
     * Read from the launching intent's extras; a missing offset yields Long.MAX_VALUE.
     */
    private val args: VideoActivityArgs by navArgs()

    /**
     * Assigned by createPlayer in onCreate, so it is set before onStart calls preparePlayer.
     */
    private lateinit var playerHolder: PlayerHolder


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video)

        // Order matters: offset must hold the argument value and playerHolder must exist before
        // the worker thread reads offset and posts setVideoFile.
        computeOffset()
        createPlayer()
        startComputations()


    }

    /**
     * Milliseconds added to the device clock to get server time; both worker threads re-read it on
     * every pass.
     */
    var offset = Long.MAX_VALUE

    private fun computeOffset() {
        offset = args.offset

        val cal = Calendar.getInstance()
        // The SNTP result replaces offset only if it is smaller in magnitude. For example, an
        // argument offset of 1200 and a measured -300 gives offset -300, because 300 < 1200.
        SNTPClient.getDate(cal.timeZone, object : SNTPClient.Listener {
            override fun onTimeReceived(rawDate: String) {

                Timber.d("rawDate = $rawDate")

                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                val javadate: Date? = sdf.parse(rawDate) // Change string to date formate

                Timber.d("args offset = $offset")

                var currentOffset = 0L

                if (javadate != null) {
                    // Positive when network time is ahead of the device clock.
                    currentOffset = javadate.time - Date().time
                    if (abs(currentOffset) < abs(offset)) {
                        offset = currentOffset
                        Timber.d("new offset = $offset")
                    }
                }

                Timber.d("offset = $offset")

                offsetText.text = String.format(getString(R.string.offset), offset)

            }

            // On failure, offset keeps the value taken from the arguments.
            override fun onError(ex: Exception) {
                Timber.e(ex)
            }
        })
    }

    private fun startComputations() {

        //first thread for waiting scenario start
        Thread(Runnable {
            // With no current scenario, the activity finishes and this thread stops.
            val scenario: VideoScenario = scenarioRepository.currentScenario.value
                ?: run {
                    this.finish()
                    return@Runnable
                }

            val videoFile = File(scenario.filePath)

            appExecutors.mainThread().execute { setVideoFile(videoFile) }

            var scenarioTime = scenario.startTime.time


            Timber.d("start time $scenarioTime")

            var currentTime = Date().time + offset
            Timber.d("now time $currentTime")

            setScenarioStartTime(scenarioTime, offset)

            // If the start time has already passed, seekTo is recomputed on the main thread so it
            // includes the posting delay. For example, with a start of 10:00:00.000 and a
            // corrected now of 10:00:02.500, playback seeks 2500 ms in.
            if (scenarioTime < currentTime) {
                //oooops we are late!
                Timber.d("we are late! start now with search!")
                appExecutors.mainThread().execute {
                    val seekTo = Date().time + offset - scenarioTime
                    seekAndStart(seekTo)
                }

            } else {

                var wait = true

                // The offset is re-read on every pass, so a later SNTP update still shifts the
                // start. Playback can begin up to about 50 ms late, plus main-thread delay. Leaving
                // the screen ends the wait without playing.
                while (wait) {
                    if (isDestroyed) return@Runnable

                    currentTime = Date().time + offset

                    if (scenarioTime > currentTime) {
                        //ok the time is not started yet. Go to sleep
                        Thread.sleep(50)
                    } else {
                        //scenario has started
                        wait = false
                    }

                }

                appExecutors.mainThread().execute {
                    startPlayer()
                }

            }

        }).start()


        //server time
        Thread(Runnable {
            while (!isDestroyed) {
                Thread.sleep(50)
                // Refreshes the server-time label every 50 ms until the screen is destroyed.
                // TextView updates are posted to the main thread.
                appExecutors.mainThread().execute {
                    // Formats the corrected time, which is device time plus offset.
                    val sdf = SimpleDateFormat("HH:mm:ss")
                    serverTime.text = String.format(getString(R.string.server_time), sdf.format(Date().time + offset))
                }


            }
        }).start()


    }


    /**
     * Runs each time the screen becomes visible, and onStop undoes both steps.
     */
    override fun onStart() {
        super.onStart()
        preparePlayer()
        activateMediaSession()
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
        deactivateMediaSession()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        releaseMediaSession()
    }

    private fun createMediaSession(): MediaSessionCompat {
        // The package name serves as the session tag.
        return MediaSessionCompat(this, packageName)
    }

    private fun activateMediaSession() {
        // Binds the session to the player from PlayerHolder so media controls act on it.
        mediaSessionConnector.setPlayer(playerHolder.getAudioFocusPlayer())
        mediaSession.isActive = true
    }

    private fun deactivateMediaSession() {
        mediaSessionConnector.setPlayer(null)
        mediaSession.isActive = false
    }

    private fun releaseMediaSession() {
        mediaSession.release()
    }

    private fun createPlayer() {
        // Hardware volume keys adjust the music stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        // exoplayer is the player view from activity_video, reached through the synthetic import.
        playerHolder =
            PlayerHolder(
                this,
                playerState,
                exoplayer
            )
    }

    private fun preparePlayer() {
        playerHolder.prepare()
    }

    internal fun startPlayer() {

        playerHolder.play()
    }

    internal fun setVideoFile(videoFile: File) {
        playerHolder.setVideoFile(videoFile)
    }

    /**
     * seekTo is the number of milliseconds into the video at which playback begins.
     */
    internal fun seekAndStart(seekTo: Long) {
        playerHolder.play(seekTo)
    }

    internal fun setScenarioStartTime(scenarioTime: Long, offset: Long) {
        playerHolder.setScenarioStartTime(scenarioTime, offset)
    }

    private fun stopPlayer() {
        playerHolder.stop()
    }

    private fun releasePlayer() {
        playerHolder.release()
    }

    /**
     * The empty body means leaving through Home triggers no action here.
     */
    override fun onUserLeaveHint() {
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // When in PIP, hide controls
        exoplayer.useController = isInPictureInPictureMode.not()
    }


}
