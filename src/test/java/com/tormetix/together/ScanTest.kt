/*
 * Robolectric tests of the device scan screen that the addDevice card opens. Paired devices come
 * from the shadow adapter's bonded set, and found devices come from ACTION_FOUND broadcasts. The
 * tests also cover a discovery that finds nothing and turning Bluetooth on from that screen. Each
 * test starts the app through TestApp.start and drives it with clicks and broadcasts. It drains
 * the main looper before asserting, so the views already show each event. Rows are read by laying
 * out the RecyclerView by hand, because an unattached list in a test creates no view holders by
 * itself.
 */
package com.tormetix.together

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetix.together.TestApp.click
import com.tormetix.together.TestApp.destination
import com.tormetix.together.TestApp.fileController
import com.tormetix.together.TestApp.log
import com.tormetix.together.TestApp.scenarioController
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_CONNECTED
import com.tormetix.together.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @Test
    fun listsPairedAndFoundDevicesAndATapConnectsToIt() {
        // The bonded set must be in place before the click opens the screen, since the paired list
        // is filled from it at that point.
        val paired = device("00:11:22:33:44:55", "Paired phone", BluetoothDevice.BOND_BONDED)
        shadowOf(TestApp.adapter).setBondedDevices(setOf(paired))
        val activity = TestApp.start().get()
        activity.click(R.id.addDevice)
        // Each row's text is the device name, a newline, then the address.
        assertEquals(listOf("Paired phone\n00:11:22:33:44:55"), rows(activity, R.id.pairedRecyclerView))

        // The bonded phone is also broadcast as found, yet the next assertion expects only the
        // unbonded one, so found devices that are already paired stay out of the second list.
        found(paired)
        found(device("AA:BB:CC:DD:EE:FF", "Found phone", BluetoothDevice.BOND_NONE))
        assertEquals(listOf("Found phone\nAA:BB:CC:DD:EE:FF"), rows(activity, R.id.otherDevicesRecyclerView))

        // Connecting runs off the main thread, so idle alone is not enough and waitFor polls until
        // both links report STATE_CONNECTED.
        row(activity, R.id.otherDevicesRecyclerView, 0).performClick()
        TestApp.waitFor { fileController.serviceState == STATE_CONNECTED && scenarioController.serviceState == STATE_CONNECTED }
        assertEquals(R.id.operationsFragment, activity.destination())
        TestApp.waitFor { activity.log().contains("Connected to Found phone") }
    }

    @Test
    fun discoveryWithoutNewDevicesSaysNothingWasFound() {
        val activity = TestApp.start().get()
        activity.click(R.id.addDevice)
        // No bonded devices were set in this test, so the empty-paired text is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nothingPairedTextView).visibility)

        TestApp.application.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        TestApp.idle()
        // With no ACTION_FOUND before the finish, the screen swaps the spinner and the list for
        // the nothing-found text.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nothingFoundTextView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.otherDevicesRecyclerView).visibility)
    }

    @Test
    fun bluetoothTurnedOnFromTheScanScreenListsAndDiscovers() {
        shadowOf(TestApp.adapter).setBondedDevices(setOf(device("00:11:22:33:44:55", "Paired phone", BluetoothDevice.BOND_BONDED)))
        val activity = TestApp.start().get()
        // Bluetooth is switched off only after start, so the app starts normally but the scan
        // screen finds the adapter off.
        shadowOf(TestApp.adapter).setEnabled(false)
        activity.click(R.id.addDevice)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)

        // The adapter is enabled before RESULT_OK is delivered, as the system would have done, so
        // the screen can list and discover at once.
        shadowOf(TestApp.adapter).setEnabled(true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        TestApp.idle()
        assertEquals(listOf("Paired phone\n00:11:22:33:44:55"), rows(activity, R.id.pairedRecyclerView))
        assertTrue(TestApp.adapter.isDiscovering)
    }

    private fun device(address: String, name: String, bondState: Int): BluetoothDevice =
        TestApp.adapter.getRemoteDevice(address).also {
            shadowOf(it).setName(name)
            shadowOf(it).setBondState(bondState)
        }

    private fun found(device: BluetoothDevice) {
        TestApp.application.sendBroadcast(
            Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        TestApp.idle()
    }

    private fun row(activity: MainActivity, list: Int, position: Int): View {
        val recyclerView = activity.findViewById<RecyclerView>(list)
        // measure(0, 0) passes an unspecified spec, and the 1000 by 1000 layout gives the few rows
        // room. Without layout, findViewHolderForAdapterPosition returns null and the !! throws.
        recyclerView.measure(0, 0)
        recyclerView.layout(0, 0, 1000, 1000)
        return recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rows(activity: MainActivity, list: Int): List<String> {
        val count = activity.findViewById<RecyclerView>(list).adapter!!.itemCount
        // Each row's itemView is expected to be a TextView. Otherwise the cast throws.
        return (0 until count).map { (row(activity, list, it) as TextView).text.toString() }
    }
}
