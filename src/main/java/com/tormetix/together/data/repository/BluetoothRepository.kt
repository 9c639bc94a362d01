/*
 * Fans one device connection out to both the file and scenario controllers, then routes each send
 * and the Bluetooth-enabled check to the controller that owns it.
 */
package com.tormetix.together.data.repository

import android.bluetooth.BluetoothDevice

import com.tormetix.together.data.dto.Scenario

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BluetoothRepository @Inject constructor(
    private val bluetoothFileController: BluetoothFileController,
    private val bluetoothScenarioController: BluetoothScenarioController
    ) : BluetoothController() {

    fun connect(device: BluetoothDevice) {
        // Only starts a connection thread and returns, so the file socket does not delay the
        // scenario connect.
        bluetoothFileController.connect(device)
        bluetoothScenarioController.connect(device)
    }

    fun sendScenario(scenario: Scenario){
        bluetoothScenarioController.sendScenario(scenario)
    }

    fun sendFile(file: File){
        // Nothing is sent unless the file link is in STATE_CONNECTED.
        bluetoothFileController.sendFile(file)
    }

    fun isBluetoothEnabled(): Boolean {
        return bluetoothFileController.adapter.isEnabled
    }
}
