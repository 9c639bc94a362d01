package com.tormetix.together

import android.bluetooth.BluetoothSocket
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormetix.together.TestApp.click
import com.tormetix.together.TestApp.fileController
import com.tormetix.together.TestApp.log
import com.tormetix.together.TestApp.operations
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.view.activity.MainActivity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    @Test
    fun connectingThenConnectedShowsTheDeviceOnceAndTheSendCard() {
        val activity = TestApp.start().get()
        activity.click(R.id.addDevice)
        activity.onBackPressed()
        TestApp.idle()
        activity.operations.scenarioRepository.setCurrentScenario(VideoScenario(Date()))
        connect(activity)

        val log = activity.log()
        assertTrue(log.indexOf("Connecting…") in 0 until log.indexOf("Connected to Remote phone"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.connectedList).visibility)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.connectedList).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sendScenario).visibility)
    }

    @Test
    fun lostConnectionGoesBackToListening() {
        val activity = TestApp.start().get()
        connect(activity)

        val fileThread = ReflectionHelpers.getField<Any>(fileController, "fileThread")
        shadowOf(ReflectionHelpers.getField<BluetoothSocket>(fileThread, "socket")).inputStreamFeeder.close()
        TestApp.waitFor { activity.log().contains("Device connection was lost") }

        val log = activity.log()
        assertTrue(log.indexOf("Not connected", log.indexOf("Device connection was lost")) > 0)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.connectedList).visibility)
    }

    private fun connect(activity: MainActivity) {
        val remote = TestApp.adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")
        shadowOf(remote).setName("Remote phone")
        TestApp.bluetoothRepository.connect(remote)
        TestApp.waitFor { activity.log().contains("Connected to Remote phone") }
    }
}
