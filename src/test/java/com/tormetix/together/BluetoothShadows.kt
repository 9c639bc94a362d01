package com.tormetix.together

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import java.io.IOException
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * The adapter as a phone has it (robolectric.properties applies it to every test): while
 * Bluetooth is off it cannot listen, discover or list its bonded devices.
 */
@Implements(BluetoothAdapter::class)
class PhoneBluetoothAdapter : ShadowBluetoothAdapter() {
    @Implementation
    override fun listenUsingRfcommWithServiceRecord(name: String, uuid: UUID): BluetoothServerSocket =
        if (isEnabled) super.listenUsingRfcommWithServiceRecord(name, uuid) else throw IOException("Bluetooth is off")

    @Implementation
    override fun startDiscovery(): Boolean = isEnabled && super.startDiscovery()

    @Implementation
    override fun getBondedDevices(): Set<BluetoothDevice>? = if (isEnabled) super.getBondedDevices() else emptySet()
}

/**
 * A phone out of reach: each connection to it has a socket of its own, which waits until it is
 * closed and then fails.
 */
@Implements(BluetoothDevice::class)
class UnreachableDevice : ShadowBluetoothDevice() {
    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket =
        Shadow.newInstanceOf(BluetoothSocket::class.java).also { shadowOf(it).blockConnect() }
}
