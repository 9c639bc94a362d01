package com.tormetix.together.data.repository

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent

import com.tormetix.together.R

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * One shared instance owns at most one accept, connection and file thread at a time.
 */
@Singleton
class BluetoothFileController @Inject constructor(
    private val context: Context,
    private val scenarioRepository: ScenarioRepository
) : BluetoothController() {
    val adapter: BluetoothAdapter
    private var secureAcceptThread: SecureAcceptThread?
    private var connectionThread: ConnectionThread?
    private var fileThread: FileThread?
    private var currentDevice: BluetoothDevice? = null
    /**
     * Reads are synchronized. Writes happen inside synchronized methods, in thread constructors
     * called from them, or in connectionFailed and connectionLost, which run under the lock.
     */
    @get:Synchronized
    var serviceState: Int
        private set
    /**
     * Last state that was broadcast; onStateChanged copies serviceState into it before sending.
     */
    private var newState: Int
    private val defaultFilePath: String

    @Synchronized
    private fun onStateChanged() {
        Timber.d( "updateUserInterfaceTitle() " + newState + "} + -> " + serviceState)
        newState = serviceState

        // Broadcast the new state so the UI can update
        sendBluetoothMsg(
            MESSAGE_STATE_CHANGE,
            newState.toString()
        )
    }

    /**
     * Start the file service. Specifically start SecureAcceptThread to begin a
     * session in listening (server) mode.
     */
    @Synchronized
    fun start() {
        // Order matters: outgoing and file threads are torn down first, then listening resumes.
        // An accept thread that is still running is kept, and the state is STATE_LISTEN again.
        Timber.d("start")
        // Cancel any thread attempting to make a connection
        if (connectionThread != null) {
            connectionThread!!.cancel()
            connectionThread = null
            Timber.d("Cancel any thread currently running a connection")
        }

        // Cancel any thread currently running a connection
        if (fileThread != null) {
            fileThread!!.cancel()
            fileThread = null
            Timber.d("Cancel any thread attempting to make a connection")
        }
        if (secureAcceptThread == null) {
            secureAcceptThread = SecureAcceptThread()
            secureAcceptThread!!.start()
            Timber.d( "Start the thread to listen on a secure BluetoothServerSocket")
        }
        serviceState = STATE_LISTEN
        onStateChanged()
    }

    /**
     * Start the ConnectionThread to initiate a connection to a remote device.
     * @param device The BluetoothDevice to connect
     */
    @Synchronized
    fun connect(device: BluetoothDevice) {
        // The accept thread keeps running, so an incoming connection can still win while this
        // outgoing attempt is in progress.
        Timber.d("connect to: $device")

        // Cancel any thread attempting to make a connection
        if (serviceState == STATE_CONNECTING && connectionThread != null) {
            connectionThread!!.cancel()
            connectionThread = null
        }

        // Cancel any thread currently running a connection
        if (fileThread != null) {
            fileThread!!.cancel()
            fileThread = null
        }

        // Start the thread to connect with the given device
        currentDevice = device
        Timber.d("set current currentDevice = $currentDevice")
        // The constructor sets STATE_CONNECTING, which the onStateChanged call below broadcasts.
        connectionThread = ConnectionThread(device)
        connectionThread!!.start()
        onStateChanged()
    }

    /**
     * Start the FileThread to begin managing a Bluetooth connection
     * @param socket The BluetoothSocket on which the connection was made
     * @param device The BluetoothDevice that has been connected
     */
    @Synchronized
    fun connected(
        socket: BluetoothSocket?,
        device: BluetoothDevice
    ) {
        // Every other thread is cancelled first, so only the new FileThread holds a socket
        // afterwards.
        Timber.d("connected, Socket Type: secure")

        // Cancel the thread that completed the connection
        if (connectionThread != null) {
            connectionThread!!.cancel()
            connectionThread = null
        }

        // Cancel any thread currently running a connection
        if (fileThread != null) {
            fileThread!!.cancel()
            fileThread = null
        }

        // Cancel the accept thread because we only want to connect to one device
        if (secureAcceptThread != null) {
            secureAcceptThread!!.cancel()
            secureAcceptThread = null
        }

        // Start the thread to manage the connection and perform transmissions
        fileThread = FileThread(socket)
        fileThread!!.start()

        // Send the name of the connected device back to the UI Activity
        val deviceName: String = device.name ?: context.getString(R.string.noname_device)
        sendBluetoothMsg(
            MESSAGE_DEVICE_NAME,
            deviceName
        )
        onStateChanged()
    }

    /**
     * Stop all threads
     */
    @Synchronized
    fun stop() {
        Timber.d("stop")
        if (connectionThread != null) {
            connectionThread!!.cancel()
            connectionThread = null
        }
        if (fileThread != null) {
            fileThread!!.cancel()
            fileThread = null
        }
        if (secureAcceptThread != null) {
            secureAcceptThread!!.cancel()
            secureAcceptThread = null
        }
        // Cancelling alone does not change the state, so STATE_NONE is set explicitly before
        // broadcasting.
        serviceState = STATE_NONE
        onStateChanged()
    }

    /**
     * Waits 1 s on a separate thread, so the caller is not blocked, then retries the last device.
     * It does nothing if no device was ever connected.
     */
    fun reconnect() {
        Thread(object : Runnable {
            override fun run() {
                Thread.sleep(1000)
                currentDevice?.let { connect(it) }
            }
        }).start()
    }

    /**
     * Write to the FileThread in an unsynchronized manner
     * @param file The file to write
     * @see FileThread.sendFile
     */
    fun sendFile(file: File) {
        // Create temporary object
        var r: FileThread?
        // Synchronize a copy of the FileThread
        synchronized(this) {
            // Returns silently when not connected. The reference is copied under the lock so a
            // long transfer does not hold the controller's monitor.
            if (serviceState != STATE_CONNECTED) return
            r = fileThread
        }
        // Perform the write unsynchronized
        r!!.sendFile(file)
    }

    /**
     * Indicate that the connection attempt failed and notify the UI Activity.
     */
    private fun connectionFailed() {
        // Send a failure message back to the Activity
        val msg = context.getString(R.string.unable_to_connect_device)
        // Called from ConnectionThread under the lock. It resets to STATE_NONE, then start()
        // reopens listening.
        sendBluetoothMsg(MESSAGE_TOAST, msg)
        serviceState = STATE_NONE
        onStateChanged()

        // Start the service over to restart listening mode
        this@BluetoothFileController.start()
    }

    /**
     * Indicate that the connection was lost and notify the UI Activity.
     */
    private fun connectionLost() {
        // Send a failure message back to the Activity
        val msg = context.getString(R.string.connection_was_lost)
        // Called from FileThread, under the lock, when its reads fail; this is also how a finished
        // incoming transfer ends.
        sendBluetoothMsg(MESSAGE_TOAST, msg)
        serviceState = STATE_NONE
        onStateChanged()

        // Start the service over to restart listening mode
        this@BluetoothFileController.start()
    }

    fun sendBluetoothMsg(key: String, message: String) {
        val intent = Intent()
        // setPackage limits delivery to receivers in this app. Each intent carries exactly one
        // extra.
        intent.action = "com.tormetix.together.BLUETOOTH_MSG_FILTER"
        intent.setPackage(context.packageName)
        intent.putExtra(key, message)
        context.sendBroadcast(intent)
    }

    /**
     * Example: at 15:45:12 this gives "<filesDir>/temp_3:45:12 PM.mp4", depending on locale. Calls
     * in the same second, or at the same time on another day, give the same name.
     */
    private fun generateFileName(): String {
        return context.filesDir.path + "/temp_" + SimpleDateFormat
            .getTimeInstance(SimpleDateFormat.MEDIUM)
            .format(Date()) + ".mp4"
    }

    /**
     * This thread runs while listening for incoming connections. It behaves
     * like a server-side client. It runs until a connection is accepted
     * (or until cancelled).
     */
    private inner class SecureAcceptThread : Thread() {
        // The local server socket
        private val serverSocket: BluetoothServerSocket?

        init {
            // Constructed inside start(), so this runs on the caller's thread while the controller
            // lock is held.
            var tmp: BluetoothServerSocket? = null

            // Create a new listening server socket
            try {
                tmp =
                    adapter.listenUsingRfcommWithServiceRecord(
                        NAME_SECURE,
                        FILE_UUID_SECURE
                    )
            } catch (e: IOException) {
                Timber.e("Socket Type: secure listen() failed")
            }
            serverSocket = tmp
            serviceState = STATE_LISTEN
        }

        override fun run() {
            Timber.d("Socket Type: secure BEGIN SecureAcceptThread $this")
            var socket: BluetoothSocket? = null

            name = "SecureAcceptThread secure"

            // Listen to the server socket if we're not connected
            while (serviceState != STATE_CONNECTED) {
                // The loop ends only when accept() throws. This includes cancel() closing the
                // server socket, which connected() does once a socket is accepted.
                socket = try {
                    // This is a blocking call and will only return on a
                    // successful connection or an exception. Without a server socket (Bluetooth
                    // was off) there is nothing to accept.
                    serverSocket?.accept() ?: break
                } catch (e: IOException) {
                    Timber.e("Socket Type: secure + accept() failed")
                    break
                }

                // If a connection was accepted
                synchronized(this@BluetoothFileController) {
                    when (serviceState) {
                        // The socket is handed over only while listening or connecting;
                        // otherwise it is closed, keeping one connection at a time.
                        STATE_LISTEN, STATE_CONNECTING ->                         // Situation normal. Start the connected thread.
                            connected(
                                socket, socket.remoteDevice
                            )
                        STATE_NONE, STATE_CONNECTED ->                         // Either not ready or already connected. Terminate new socket.
                            try {
                                socket.close()
                            } catch (e: IOException) {
                                Timber.e("Could not close unwanted socket")
                            }
                    }
                }
            }
            Timber.i("END SecureAcceptThread, socket Type: secure")
        }

        fun cancel() {
            Timber.d( "Socket Type secure cancel $this")
            try {
                serverSocket?.close()
            } catch (e: IOException) {
                Timber.e("Socket Type secure + close() of server failed")
            }
        }

    }

    /**
     * This thread runs while attempting to make an outgoing connection
     * with a device. It runs straight through; the connection either
     * succeeds or fails.
     */
    private inner class ConnectionThread(private val device: BluetoothDevice) : Thread() {
        private val socket: BluetoothSocket?

        init {
            // Use a temporary object that is later assigned to socket
            // because socket is a val.
            var tmp: BluetoothSocket? = null

            // Get a BluetoothSocket for a connection with the
            // given BluetoothDevice
            try {
                tmp =
                    device.createRfcommSocketToServiceRecord(FILE_UUID_SECURE)
            } catch (e: IOException) {
                Timber.e("Socket Type: secure create() failed")
            }
            socket = tmp
            serviceState = STATE_CONNECTING
        }

        override fun run() {
            Timber.i("BEGIN ConnectionThread SocketType: secure")
            name = "ConnectionThread secure"

            // Always cancel discovery because it will slow down a connection
            adapter.cancelDiscovery()

            // Make a connection to the BluetoothSocket
            try {
                // This is a blocking call and will only return on a
                // successful connection or an exception
                (socket ?: throw IOException("socket not created")).connect()
            } catch (e: IOException) {
                // Close the socket
                try {
                    socket?.close()
                } catch (e2: IOException) {
                    Timber.e("unable to close() secure socket during connection failure")
                }
                // An attempt that stop() or a newer connection cancelled is not a failure.
                synchronized(this@BluetoothFileController) {
                    if (connectionThread === this@ConnectionThread) connectionFailed()
                }
                return
            }

            // Reset the ConnectionThread because we're done
            synchronized(this@BluetoothFileController) { connectionThread = null }

            // Start the connected thread
            connected(socket, device)
        }

        fun cancel() {
            try {
                socket?.close()
            } catch (e: IOException) {
                Timber.e("close() of connect secure socket failed")
            }
        }

    }

    /**
     * This thread runs during a connection with a remote device.
     * It handles all incoming and outgoing transmissions.
     */
    private inner class FileThread(private val socket: BluetoothSocket?) : Thread() {
        private val inStream: InputStream?
        private var outStream: FileOutputStream
        private var fileName :String = defaultFilePath
        private var isReceiving = false

        private var receivingMsgSent = false

        init {
            // The constructor opens defaultFilePath, truncating it; run() replaces this stream
            // with a newly named file.
            outStream = FileOutputStream(defaultFilePath)
            Timber.d("create FileThread: secure")
            var tmpIn: InputStream? = null

            // Get the BluetoothSocket input and output streams
            try {
                tmpIn = socket!!.inputStream

            } catch (e: IOException) {
                Timber.e("temp sockets not created")
            }
            inStream = tmpIn
            serviceState = STATE_CONNECTED
        }

        override fun run() {
            Timber.i("BEGIN FileThread")
            var len: Int
            // Incoming data has no framing: every byte received on this connection goes into one
            // file, in chunks of up to 1024 bytes.
            var buffer = ByteArray(1024)
            fileName = generateFileName()
            outStream.close()
            outStream = FileOutputStream(fileName)

            // Keep listening to the InputStream while connected
            while (serviceState == STATE_CONNECTED) {
                // Read from the InputStream
                try {
                    DataInputStream(inStream!!).use { dis ->
                        len = dis.read(buffer)

                        // read() returns -1 at end of stream, which ends this loop; use then
                        // closes the stream.
                        while (len > 0) {
                            isReceiving = true
                            // Sent once per FileThread, on the first chunk received.
                            if (!receivingMsgSent) {
                                sendBluetoothMsg(FILE_RECEIVING, defaultFilePath)
                                receivingMsgSent = true
                            }

                            outStream.write(buffer, 0, len)
                            Timber.d("write: $len")
                            len = dis.read(buffer)
                        }
                    }
                } catch (e: IOException) {
                    // The end of a transfer is seen only as a failed read. The file is reported
                    // and stored only if at least one chunk arrived.
                    outStream.close()
                    val file = File(fileName)
                    if (file.exists() && isReceiving){
                        sendBluetoothMsg(
                            FILE_RECEIVED,
                            fileName
                        )

                        isReceiving = false

                        scenarioRepository.setCurrentScenarioFilePath(fileName)
                    }

                    // Always sent. Then a lost connection, not one that stop() or a new connection
                    // cancelled, is reset and the last device is retried after 1 s.
                    sendBluetoothMsg(FILE_CANCEL, "")
                    Timber.d("disconnected")
                    synchronized(this@BluetoothFileController) {
                        if (fileThread === this@FileThread) {
                            connectionLost()
                            reconnect()
                        }
                    }
                    break
                }
            }
        }

        @Throws(IOException::class)
        fun send(file: File) {
            val outStream: OutputStream

            // Create output stream
            try {
                outStream = socket!!.outputStream
                Timber.d("outStream created success!")
            } catch (e: IOException) {
                Timber.e(e,"output stream creation failed.")
                return
            }
            // The start notice goes out before any bytes are sent; the peer receives no name or
            // length, only the raw bytes.
            sendBluetoothMsg(
                FILE_WRITE_START,
                file.name
            )

            // Create input stream
            val fis = FileInputStream(file)
            Timber.d("fis created")
            val bis = BufferedInputStream(fis)
            Timber.d("bis created success")

            var buffer = ByteArray(1024)

            // use closes the file, whether the send ends or fails.
            bis.use {
                while (true) {
                    val bytesRead = bis.read(buffer)
                    if (bytesRead <= 0) break
                    outStream.write(buffer, 0, bytesRead)
                    Timber.d("write $bytesRead")
                }
            }

            outStream.flush()
            Timber.d("bytes flushed")

            sendBluetoothMsg(
                FILE_WRITE_END,
                file.name
            )
            // Closing the socket's output stream also closes the socket. That disconnect is how
            // the receiving side knows the file is complete.
            outStream.close()
        }

        /**
         * Write to the connected OutStream.
         * @param file  The file to write
         */
        fun sendFile(file: File) {
            // Write errors are only logged; the caller is not told the send failed.
            try {
                send(file)
            } catch (e: IOException) {
                Timber.e("Exception during write")
            }
        }

        /**
         * Closing the socket makes the blocking read in run() throw, which ends the thread.
         */
        fun cancel() {
            try {
                socket!!.close()
            } catch (e: IOException) {
                Timber.e("close() of connect socket failed")
            }
        }

    }

    /**
     * Prepares a new Bluetooth file session.
     */
    init {
        val defaultDir = context.filesDir
        // Fixed path reused by every FileThread and sent with FILE_RECEIVING.
        defaultFilePath = defaultDir.path + "/temp.mp4"
        adapter = BluetoothAdapter.getDefaultAdapter()
        secureAcceptThread = null
        connectionThread = null
        fileThread = null
        // STATE_NONE is mirrored into newState, so the first broadcast reports a real state
        // change.
        serviceState = STATE_NONE
        newState = serviceState
    }
}
