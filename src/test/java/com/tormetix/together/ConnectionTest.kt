/*
 * Robolectric tests drive fileController and scenarioController through the app's
 * BluetoothRepository. They read the outcome from the on-screen log, the connected list and each
 * controller's serviceState. Links are cut by closing a shadow socket's input feeder or a pending
 * connect socket, both reached by reflection into the controllers' thread fields. Waits go through
 * TestApp.waitFor because results arrive from other threads.
 */
package com.tormetix.together

import android.bluetooth.BluetoothSocket
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormetix.together.TestApp.click
import com.tormetix.together.TestApp.fileController
import com.tormetix.together.TestApp.log
import com.tormetix.together.TestApp.operations
import com.tormetix.together.TestApp.scenarioController
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_CONNECTED
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_CONNECTING
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_LISTEN
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_NONE
import com.tormetix.together.view.activity.MainActivity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    @Test
    fun connectingThenConnectedShowsTheDeviceOnceAndTheSendCard() {
        val activity = TestApp.start().get()
        // The scan screen is visited and left first, so the connection is reported to an
        // operations screen that has been shown twice.
        activity.click(R.id.addDevice)
        activity.onBackPressed()
        TestApp.idle()
        // A current scenario exists before connecting; the send card is then expected to be
        // visible once a link is up.
        activity.operations.scenarioRepository.setCurrentScenario(VideoScenario(Date()))
        connect(activity)

        val log = activity.log()
        // Both lines must be present and Connecting must come first: indexOf gives -1 for a
        // missing line, and -1 lies outside 0 until the Connected index.
        assertTrue(log.indexOf("Connecting…") in 0 until log.indexOf("Connected to Remote phone"))
        // The screen came back from the scan screen: still one line for each broadcast.
        assertEquals(1, Regex("Connected to Remote phone").findAll(log).count())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.connectedList).visibility)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.connectedList).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sendScenario).visibility)
    }

    @Test
    fun lostConnectionGoesBackToListening() {
        val activity = TestApp.start().get()
        connect(activity)

        val fileThread = ReflectionHelpers.getField<Any>(fileController, "fileThread")
        // Closing the feeder ends the connected socket's input stream, which the file thread's
        // reads meet as a lost link.
        shadowOf(ReflectionHelpers.getField<BluetoothSocket>(fileThread, "socket")).inputStreamFeeder.close()
        TestApp.waitFor { activity.log().contains("Device connection was lost") }

        val log = activity.log()
        // indexOf starting at the lost line's position finds only a Not connected entry written
        // after it.
        assertTrue(log.indexOf("Not connected", log.indexOf("Device connection was lost")) > 0)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.connectedList).visibility)
    }

    @Test
    fun aDeviceWithoutANameConnects() {
        val activity = TestApp.start().get()
        // The device is given no name, so the log is expected to fall back to Unnamed device.
        TestApp.bluetoothRepository.connect(TestApp.adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"))
        TestApp.waitFor { activity.log().contains("Connected to Unnamed device") }
    }

    @Test
    @Config(shadows = [UnreachableDevice::class])
    fun aFailedAttemptListensAgainAndStopEndsEveryLink() {
        val activity = TestApp.start().get()
        val unreachable = TestApp.adapter.getRemoteDevice("00:00:00:00:00:01")
        TestApp.bluetoothRepository.connect(unreachable)
        // Each controller dials on its own blocked socket; closing both releases the connects so
        // both attempts fail.
        listOf(fileController, scenarioController).forEach {
            val attempt = ReflectionHelpers.getField<Any>(it, "connectionThread")
            ReflectionHelpers.getField<BluetoothSocket>(attempt, "socket").close()
        }
        TestApp.waitFor { activity.log().contains("Unable to connect device") }
        // After the failure both controllers return to listening instead of stopping.
        TestApp.waitFor { fileController.serviceState == STATE_LISTEN && scenarioController.serviceState == STATE_LISTEN }
        TestApp.remoteConnects(activity)

        stopBoth()
        // The unreachable device's connect blocks, so the file controller stays in
        // STATE_CONNECTING until stopBoth cancels the attempt.
        TestApp.bluetoothRepository.connect(unreachable)
        assertEquals(STATE_CONNECTING, fileController.serviceState)
        stopBoth()
    }

    @Test
    fun aLinkLostWhileBluetoothIsOffConnectsOnceItIsBackOn() {
        val activity = TestApp.start().get()
        val (fileLink, scenarioLink) = TestApp.remoteConnects(activity)
        // The adapter is switched off before the links drop, so the controllers try to listen
        // again while the shadow adapter refuses to listen.
        shadowOf(TestApp.adapter).setEnabled(false)
        shadowOf(fileLink).inputStreamFeeder.close()
        shadowOf(scenarioLink).inputStreamFeeder.close()
        // Both still report STATE_LISTEN even with the adapter off.
        TestApp.waitFor { fileController.serviceState == STATE_LISTEN && scenarioController.serviceState == STATE_LISTEN }

        shadowOf(TestApp.adapter).setEnabled(true)
        // Once the adapter is back on, a new connect must bring both links up.
        TestApp.bluetoothRepository.connect(TestApp.adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"))
        TestApp.waitFor { fileController.serviceState == STATE_CONNECTED && scenarioController.serviceState == STATE_CONNECTED }
    }

    /** Stopped links stay stopped: none of the cancelled threads listens or dials again. */
    private fun stopBoth() {
        fileController.stop()
        scenarioController.stop()
        // Real time for the cancelled threads to end before the states are read.
        Thread.sleep(300)
        TestApp.idle()
        assertEquals(STATE_NONE, fileController.serviceState)
        assertEquals(STATE_NONE, scenarioController.serviceState)
    }

    private fun connect(activity: MainActivity) {
        val remote = TestApp.adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")
        // A fixed name makes the expected log line predictable.
        shadowOf(remote).setName("Remote phone")
        TestApp.bluetoothRepository.connect(remote)
        TestApp.waitFor { activity.log().contains("Connected to Remote phone") }
    }
}
