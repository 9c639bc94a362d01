/*
 * Holds a Bluetooth device's name and address; toString shows them on two lines.
 */
package com.tormetix.together.data.dto

data class BluetoothDeviceObject(val name : String, val address : String) {
    override fun toString(): String {
        return "$name\n$address"
    }
}
