package com.tormetix.together.data.repository

import java.util.UUID

/**
 * Holds only shared constants; subclasses extend it to use the state values and broadcast keys
 * without qualifying them.
 */
abstract class BluetoothController {
    companion object{
        /**
         * States are plain Ints so they can be broadcast as text under MESSAGE_STATE_CHANGE; each
         * value must stay distinct.
         */
        const val STATE_NONE = 0       // we're doing nothing
        const val STATE_LISTEN = 1     // now listening for incoming connections
        const val STATE_CONNECTING = 2 // now initiating an outgoing connection
        const val STATE_CONNECTED = 3  // now connected to a remote device


        // Message keys sent with the Bluetooth broadcast
        const val MESSAGE_STATE_CHANGE = "MESSAGE_STATE_CHANGE"
        /**
         * Each key is used as the name of the broadcast extra, so a receiver tells messages apart
         * by which extra is present.
         */
        const val MESSAGE_WRITE = "MESSAGE_WRITE"
        const val MESSAGE_DEVICE_NAME = "MESSAGE_DEVICE_NAME"
        const val MESSAGE_TOAST = "MESSAGE_TOAST"
        const val MESSAGE_READ = "MESSAGE_READ"

        const val FILE_WRITE_START = "FILE_WRITE_START"
        const val FILE_WRITE_END = "FILE_WRITE_END"
        const val FILE_RECEIVED = "FILE_RECEIVED"
        const val FILE_RECEIVING = "FILE_RECEIVING"
        const val FILE_CANCEL = "FILE_CANCEL"

        // Name for the SDP record when creating server socket
        const val NAME_SECURE = "BluetoothChatSecure"

        // Unique UUIDs for file and message transfer
        val FILE_UUID_SECURE: UUID = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66")
        val MESSAGE_UUID_SECURE: UUID = UUID.fromString("39e7f8b9-ffa7-46de-9af0-2c86de14a81f")
    }
}
