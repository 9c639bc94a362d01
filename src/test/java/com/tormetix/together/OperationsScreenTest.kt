/*
 * Robolectric tests check the operations screen after start: both Bluetooth controllers listening,
 * the not-connected line in the log, and each card and the settings menu item leading to its
 * destination. They also cover the start-up requests to enable Bluetooth and to grant location.
 * TestApp.start takes flags for an adapter that is off or a location permission not yet granted.
 */
package com.tormetix.together

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.tormetix.together.TestApp.click
import com.tormetix.together.TestApp.destination
import com.tormetix.together.TestApp.fileController
import com.tormetix.together.TestApp.log
import com.tormetix.together.TestApp.scenarioController
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_LISTEN
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_NONE
import com.tormetix.together.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OperationsScreenTest {
    @Test
    fun servicesListenAndCardsLeadToTheirScreens() {
        val activity = TestApp.start().get()
        assertEquals(STATE_LISTEN, fileController.serviceState)
        assertEquals(STATE_LISTEN, scenarioController.serviceState)
        assertTrue(activity.log().contains(activity.getString(R.string.title_not_connected)))

        // Each card id is paired with the destination it must open; going back after each one
        // returns to the operations screen for the next card.
        val screens = mapOf(
            R.id.addDevice to R.id.scanFragment,
            R.id.addScenario to R.id.videoScenarioFragment,
            R.id.runningScenario to R.id.runningScenarioFragment
        )
        for ((card, screen) in screens) {
            activity.click(card)
            assertEquals(screen, activity.destination())
            activity.onBackPressed()
            TestApp.idle()
        }
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The settings action is reached through the toolbar menu, not a view click.
        toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        TestApp.idle()
        assertEquals(R.id.settingsFragment, activity.destination())
    }

    @Test
    fun bluetoothOffAsksToTurnItOnThenGoesOn() {
        val activity = TestApp.start(bluetoothOn = false, locationGranted = false).get()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // With Bluetooth off, the file controller has not started listening.
        assertEquals(STATE_NONE, fileController.serviceState)

        // The adapter is enabled before the OK result is delivered; fine location is then expected
        // to be the only permission requested.
        shadowOf(TestApp.adapter).setEnabled(true)
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null)
        TestApp.idle()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun refusedPermissionExplainsAndAsksAgain() {
        val activity = TestApp.start(locationGranted = false).get()
        refuse(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        // Granted before the positive button is clicked; afterwards both controllers are expected
        // to be listening.
        shadowOf(TestApp.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        assertEquals(STATE_LISTEN, fileController.serviceState)
        assertEquals(STATE_LISTEN, scenarioController.serviceState)
    }

    private fun refuse(activity: MainActivity) {
        val request = shadowOf(activity).lastRequestedPermission
        // The denial goes straight to the activity with the pending request's code and permissions
        // and a single DENIED result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        TestApp.idle()
    }
}
