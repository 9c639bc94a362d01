/*
 * Tests sending and receiving over the app's two Bluetooth links, with the test as the remote
 * phone. To send, a test sets the current scenario, connects through TestApp.remoteConnects and
 * clicks a send button. It then reads the shadow sockets' output: the scenario as a serialized
 * Java object on the scenario link, and the file's raw bytes on the file link. To receive, it
 * writes into the sockets' input feeders and checks the log and the scenario repository. Each wait
 * uses waitFor because the controllers work off the main thread.
 */
package com.tormetix.together

import android.view.View
import com.tormetix.together.TestApp.click
import com.tormetix.together.TestApp.fileController
import com.tormetix.together.TestApp.log
import com.tormetix.together.TestApp.operations
import com.tormetix.together.TestApp.scenarioController
import com.tormetix.together.data.dto.ColorScenario
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_LISTEN
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The test plays the remote phone: it connects to both listening links and reads or writes the
 * other ends of their sockets.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    /**
     * A fixed start time lets a serialized scenario be compared exactly with what was set.
     */
    private val startTime = Date(1_800_000_000_000L)

    @Test
    fun sendsTheScenarioThenItsFile() {
        val activity = TestApp.start().get()
        val video = File(TestApp.application.filesDir, "clip.mp4")
        // toByte wraps, so the 10,000 bytes repeat 0 to 255 and any reordering or loss shows in
        // the comparison.
        video.writeBytes(ByteArray(10_000) { it.toByte() })
        activity.operations.scenarioRepository.setCurrentScenario(
            VideoScenario(startTime).apply { filePath = video.path; fileName = video.name })
        val (fileLink, scenarioLink) = TestApp.remoteConnects(activity)

        activity.click(R.id.sendScenario)
        // The file is larger than the link's buffer, so the sender waits for the remote to read.
        TestApp.waitFor { activity.findViewById<View>(R.id.progressLayout).visibility == View.VISIBLE }
        // The scenario must arrive with its start time intact after Java serialization.
        val scenario = ObjectInputStream(shadowOf(scenarioLink).outputStreamSink).readObject() as VideoScenario
        assertEquals(startTime, scenario.startTime)
        // The whole file must arrive byte for byte on the file link.
        assertArrayEquals(video.readBytes(), shadowOf(fileLink).outputStreamSink.readBytes())
        TestApp.waitFor { activity.log().contains("File sent: clip.mp4") }
        // The progress layout is hidden again once the file is sent.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressLayout).visibility)
    }

    @Test
    fun aScenarioSentAgainGoesOutWithItsNewStartTime() {
        val activity = TestApp.start().get()
        // An empty video is sent too.
        val empty = File(TestApp.application.filesDir, "empty.mp4").apply { writeBytes(ByteArray(0)) }
        val repository = activity.operations.scenarioRepository
        repository.setCurrentScenario(VideoScenario(startTime).apply { filePath = empty.path })
        val (_, scenarioLink) = TestApp.remoteConnects(activity)
        // One reader is kept for both sends, because each ObjectInputStream reads a stream header
        // when it is created.
        val received = ObjectInputStream(shadowOf(scenarioLink).outputStreamSink)
        // sends is the total number of "File sent" lines expected so far, so the second call waits
        // for the log to hold two.
        fun sendAndRead(sends: Int): Date {
            activity.click(R.id.sendMedia)
            TestApp.waitFor { Regex("File sent: empty.mp4").findAll(activity.log()).count() == sends }
            return (received.readObject() as VideoScenario).startTime
        }

        assertEquals(startTime, sendAndRead(1))
        // A colour scenario saved on this phone moves the current scenario's start.
        val later = Date(startTime.time + 60_000)
        // The assertion after this expects the video scenario to go out with start time later, so
        // saving the colour scenario moved it.
        repository.setCurrentScenario(ColorScenario(later, later, 5))
        assertEquals(later, sendAndRead(2))
    }

    @Test
    fun sendingWhileNotConnectedWritesNothing() {
        val activity = TestApp.start().get()
        val video = File(TestApp.application.filesDir, "clip.mp4").apply { writeBytes(ByteArray(10)) }
        activity.operations.scenarioRepository.setCurrentScenario(VideoScenario(startTime).apply { filePath = video.path })

        activity.click(R.id.sendMedia)
        // Nothing signals that the app has done nothing, so the test gives its threads 200 ms of
        // real time and then drains the looper before checking.
        Thread.sleep(200)
        TestApp.idle()
        assertFalse(activity.log().contains("File sent"))
        // Without a connection, the file link stays in STATE_LISTEN.
        assertEquals(STATE_LISTEN, fileController.serviceState)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressLayout).visibility)
    }

    @Test
    fun receivesAScenarioAndItsFile() {
        val activity = TestApp.start().get()
        val (fileLink, scenarioLink) = TestApp.remoteConnects(activity)

        // The app reads what is written to the feeder as coming from the remote phone.
        ObjectOutputStream(shadowOf(scenarioLink).inputStreamFeeder).writeObject(VideoScenario(startTime))
        TestApp.waitFor { activity.log().contains("Получен сценарий") }
        val current = activity.operations.scenarioRepository.currentScenario
        TestApp.waitFor { current.value?.startTime == startTime }

        val bytes = ByteArray(5_000) { (it * 7).toByte() }
        // Closing the feeder ends the stream, so the 5,000 bytes make up the whole received file.
        // (it * 7).toByte() wraps, giving a pattern that is not a plain count.
        shadowOf(fileLink).inputStreamFeeder.apply { write(bytes); close() }
        // Both links are closed. The final wait expects both controllers back in STATE_LISTEN.
        shadowOf(scenarioLink).inputStreamFeeder.close()
        TestApp.waitFor { activity.log().contains("File received") }
        val file = File(current.value!!.filePath)
        assertEquals(TestApp.application.filesDir, file.parentFile)
        // The received file is stored in filesDir under a temp_ name with an .mp4 ending.
        assertTrue(file.name.matches(Regex("temp_.+\\.mp4")))
        assertArrayEquals(bytes, file.readBytes())
        TestApp.waitFor { fileController.serviceState == STATE_LISTEN && scenarioController.serviceState == STATE_LISTEN }
    }

    @Test
    fun anObjectThatIsNoScenarioIsSkipped() {
        val activity = TestApp.start().get()
        val (_, scenarioLink) = TestApp.remoteConnects(activity)

        ObjectOutputStream(shadowOf(scenarioLink).inputStreamFeeder).apply {
            // A String is not a scenario, so the app must skip it and still apply the
            // VideoScenario that follows.
            writeObject("no scenario")
            writeObject(VideoScenario(startTime))
        }
        TestApp.waitFor { activity.operations.scenarioRepository.currentScenario.value?.startTime == startTime }
    }

    @Test
    fun aLinkClosedBeforeAnyByteReportsNoFile() {
        val activity = TestApp.start().get()
        val (fileLink, _) = TestApp.remoteConnects(activity)

        // The file link is closed before any byte arrives, so the log reports a lost connection
        // and no received file.
        shadowOf(fileLink).inputStreamFeeder.close()
        TestApp.waitFor { activity.log().contains("Device connection was lost") }
        assertFalse(activity.log().contains("File received"))
    }
}
