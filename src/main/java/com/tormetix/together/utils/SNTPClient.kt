/*
 * getDate does its network round trip on a new thread and posts either the result or any exception
 * back through the main-looper handler. requestOffset sends one 48-byte request whose transmit
 * timestamp carries the local send time. It then reads the server's receive and transmit
 * timestamps from the same buffer and averages the two differences. writeTimestamp and
 * readTimestamp convert between Unix milliseconds and NTP's seconds-plus-fraction format.
 */
package com.tormetix.together.utils

import android.os.Handler
import android.os.Looper
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Asks an SNTP server (RFC 4330) for the time, off the main thread, and hands the answer to the
 * listener on the main thread as yyyy-MM-dd'T'HH:mm:ssZ in the given zone.
 */
object SNTPClient {
    /**
     * The setting that names the server, as host:port; without it [DEFAULT_SERVER] is asked.
     */
    const val SERVER_PROPERTY = "together.sntp.server"
    private const val DEFAULT_SERVER = "pool.ntp.org:123"

    private const val TIMEOUT_MS = 3000
    private const val PACKET_SIZE = 48
    /**
     * The first byte holds version 3 in bits 3 to 5 and client mode 3 in the low bits, which gives
     * 27.
     */
    private const val VERSION_3_CLIENT_MODE = (3 shl 3) or 3
    private const val RECEIVE_TIME_OFFSET = 32
    private const val TRANSMIT_TIME_OFFSET = 40
    // Seconds from 1900-01-01, where NTP time starts, to 1970-01-01
    private const val SECONDS_1900_TO_1970 = 2_208_988_800L

    interface Listener {
        fun onTimeReceived(rawDate: String)
        fun onError(ex: Exception)
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getDate(timeZone: TimeZone, listener: Listener) {
        Thread {
            try {
                // A new format is made on each call, so no SimpleDateFormat instance is shared
                // between threads.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                format.timeZone = timeZone
                val rawDate = format.format(Date(System.currentTimeMillis() + requestOffset()))
                mainHandler.post { listener.onTimeReceived(rawDate) }
            } catch (e: Exception) {
                mainHandler.post { listener.onError(e) }
            }
        }.start()
    }

    /**
     * Milliseconds that the server's clock is ahead of this one, from one request.
     */
    private fun requestOffset(): Long {
        val server = System.getProperty(SERVER_PROPERTY) ?: DEFAULT_SERVER
        val host = server.substringBeforeLast(':')
        // A server value without ':' makes toInt throw NumberFormatException, and a silent server
        // makes receive time out after TIMEOUT_MS; getDate hands either exception to onError.
        val port = server.substringAfterLast(':').toInt()
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val buffer = ByteArray(PACKET_SIZE)
            buffer[0] = VERSION_3_CLIENT_MODE.toByte()
            val requestTime = System.currentTimeMillis()
            writeTimestamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), port))
            socket.receive(DatagramPacket(buffer, buffer.size))
            val responseTime = System.currentTimeMillis()
            val receiveTime = readTimestamp(buffer, RECEIVE_TIME_OFFSET)
            val transmitTime = readTimestamp(buffer, TRANSMIT_TIME_OFFSET)
            // For example, sent at 1000, received by the server at 1600, answered at 1610 and back
            // at 1020 gives (600 + 590) / 2 = 595 ms ahead.
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2
        }
    }

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        val seconds = readUnsigned32(buffer, offset)
        val fraction = readUnsigned32(buffer, offset + 4)
        // For example, seconds of 2_208_988_801 and a fraction of 2^31 give 1 * 1000 + 500 = 1500
        // ms after 1970.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + (fraction * 1000 shr 32)
    }

    private fun readUnsigned32(buffer: ByteArray, offset: Int): Long =
        (0 until 4).fold(0L) { value, i -> (value shl 8) or (buffer[offset + i].toLong() and 0xff) }

    private fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000 + SECONDS_1900_TO_1970
        // Maps the leftover milliseconds onto 2^32 parts of a second, so 1500 gives seconds of
        // 2_208_988_801 and a fraction of 2^31, the inverse of readTimestamp.
        val fraction = (time % 1000 shl 32) / 1000
        for (i in 0 until 4) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
