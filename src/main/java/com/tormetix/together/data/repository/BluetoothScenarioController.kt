package com.tormetix.together.data.repository

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent

import com.tormetix.together.data.dto.Scenario
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.utils.AppExecutors

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BluetoothScenarioController @Inject constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    private val scenarioRepository: ScenarioRepository
) : BluetoothController() {
    val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private var messageThread: MessageThread? = null
    private var connectionThread: ConnectionThread? = null
    private var secureAcceptThread: SecureAcceptThread? = null
    private var currentDevice: BluetoothDevice? = null

    private val defaultFilePath = "${context.filesDir.path}/temp.mp4"

    var serviceState : Int = STATE_NONE
        @Synchronized get
        private set

    private var newState: Int = STATE_NONE

        @Synchronized
        private fun onStateChanged() {
            Timber.d("updateUserInterfaceTitle() " + newState + "} + -> " + serviceState)
            newState = serviceState
        }

    /**
     * Start the chat service. Specifically start AcceptThread to begin a
     * session in listening (server) mode.
     */
    @Synchronized
    fun start() {
        Timber.d("start")

        // Cancel any thread attempting to make a connection
        if (connectionThread != null) {
            connectionThread!!.cancel()
            connectionThread = null
            Timber.d("Cancel any thread currently running a connection")
        }

        // Cancel any thread currently running a connection
        if (messageThread != null) {
            messageThread!!.cancel()
            messageThread = null
            Timber.d("Cancel any thread attempting to make a connection")
        }

        // Start the thread to listen on a BluetoothServerSocket
        if (secureAcceptThread == null) {
            secureAcceptThread = SecureAcceptThread()
            secureAcceptThread!!.start()
            Timber.d("Start the thread to listen on a secure BluetoothServerSocket")
        }
        // A running accept thread is kept, and listening is the state again.
        serviceState = STATE_LISTEN
        onStateChanged()
    }

    /**
     * Start the ConnectionThread to initiate a connection to a remote device.
     *
     * @param device The BluetoothDevice to connect
     */
    @Synchronized
    fun connect(device: BluetoothDevice) {
        Timber.d("connect to: $device")

        // Cancel any thread attempting to make a connection
        if (serviceState == STATE_CONNECTING) {
            if (connectionThread != null) {
                connectionThread!!.cancel()
                connectionThread = null
            }
        }

        // Cancel any thread currently running a connection
        if (messageThread != null) {
            messageThread!!.cancel()
            messageThread = null
        }

        currentDevice = device

        Timber.d("set current currentDevice = $currentDevice")

        // Start the thread to connect with the given device
        connectionThread = ConnectionThread(device)
        connectionThread!!.start()
        onStateChanged()
    }

    /**
     * Start the MessageThread to begin managing a Bluetooth connection
     *
     * @param socket The BluetoothSocket on which the connection was made
     * @param device The BluetoothDevice that has been connected
     */
    @Synchronized
    fun connected(socket: BluetoothSocket?, device: BluetoothDevice) {
        Timber.d("connected, Socket Type: secure")

        // Cancel the thread that completed the connection
        if (connectionThread != null) {
            connectionThread!!.cancel()
            connectionThread = null
        }

        // Cancel any thread currently running a connection
        if (messageThread != null) {
            messageThread!!.cancel()
            messageThread = null
        }

        // Cancel the accept thread because we only want to connect to one device
        if (secureAcceptThread != null) {
            secureAcceptThread!!.cancel()
            secureAcceptThread = null
        }

        // Start the thread to manage the connection and perform transmissions
        messageThread = MessageThread(socket)
        messageThread!!.start()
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
        if (messageThread != null) {
            messageThread!!.cancel()
            messageThread = null
        }
        if (secureAcceptThread != null) {
            secureAcceptThread!!.cancel()
            secureAcceptThread = null
        }
        serviceState = STATE_NONE
        onStateChanged()
    }

    fun reconnect() {
        Thread {
            Thread.sleep(1_000)
            currentDevice?.let {
                connect(it)
            }
        }.start()
    }

    /**
     * Send the scenario to the connected device in an unsynchronized manner
     *
     * @param scenario The scenario to send
     */
    fun sendScenario(scenario: Scenario) {
        // Synchronize a copy of the MessageThread
        var r: MessageThread?
        synchronized(this) {
            if (serviceState != STATE_CONNECTED) return
            r = messageThread
        }
        // Perform the write unsynchronized
        r?.sendScenario(scenario)
    }

    /**
     * Indicate that the connection attempt failed and restart listening.
     */
    private fun connectionFailed() {
        serviceState = STATE_NONE
        onStateChanged()

        // Start the service over to restart listening mode
        start()
    }

    /**
     * Indicate that the connection was lost and restart listening.
     */
    private fun connectionLost() {
        serviceState = STATE_NONE
        onStateChanged()

        // Start the service over to restart listening mode
        start()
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
            var tmp: BluetoothServerSocket? = null

            // Create a new listening server socket
            try {
                tmp = adapter.listenUsingRfcommWithServiceRecord(
                    NAME_SECURE,
                    MESSAGE_UUID_SECURE
                )
            } catch (e: IOException) {
                Timber.e("Socket Type: secure listen() failed")
            }
            serverSocket = tmp
            serviceState = STATE_LISTEN
        }

        override fun run() {
            Timber.d("Socket Type: secure BEGIN SecureAcceptThread $this")
            name = "SecureAcceptThread secure"
            var socket: BluetoothSocket?

            // Listen to the server socket if we're not connected
            while (serviceState != STATE_CONNECTED) {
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
                synchronized(this@BluetoothScenarioController) {
                    when (serviceState) {
                        STATE_LISTEN, STATE_CONNECTING ->               // Situation normal. Start the connected thread.
                            connected(socket, socket.remoteDevice)
                        STATE_NONE, STATE_CONNECTED ->               // Either not ready or already connected. Terminate new socket.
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
            Timber.d("Socket Type secure cancel $this")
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
    private inner class ConnectionThread(private val device: BluetoothDevice) :
        Thread() {
        private val socket: BluetoothSocket?

        init {
            var tmp: BluetoothSocket? = null

            // Get a BluetoothSocket for a connection with the
            // given BluetoothDevice
            try {
                tmp = device.createRfcommSocketToServiceRecord(MESSAGE_UUID_SECURE)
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
                synchronized(this@BluetoothScenarioController) {
                    if (connectionThread === this@ConnectionThread) connectionFailed()
                }
                return
            }

            // Reset the ConnectionThread because we're done
            synchronized(this@BluetoothScenarioController) { connectionThread = null }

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
    inner class MessageThread(private val socket: BluetoothSocket?) :
        Thread() {
        private val inStream: InputStream?
        private val outStream: ObjectOutputStream

        init {
            Timber.d("create MessageThread: secure")
            var tmpIn: InputStream? = null
            var tmpOut: OutputStream? = null

            // Get the BluetoothSocket input and output streams
            try {
                tmpIn = socket!!.inputStream
                tmpOut = socket.outputStream
            } catch (e: IOException) {
                Timber.e("temp sockets not created")
            }
            inStream = tmpIn
            outStream = ObjectOutputStream(tmpOut)
            serviceState = STATE_CONNECTED
        }

        override fun run() {
            Timber.i("BEGIN MessageThread")
            var scenario: Scenario
            // One object stream for the whole connection, matching the single sender stream
            var objectInStream: ObjectInputStream? = null

            // Keep listening to the InputStream while connected
            while (serviceState == STATE_CONNECTED) {
                try {
                    // Read from the InputStream. Only a scenario's classes are built; any other
                    // class is refused before an instance exists, and read past like an unknown one.
                    val objectIn = objectInStream ?: object : ObjectInputStream(inStream) {
                        override fun resolveClass(desc: ObjectStreamClass): Class<*> =
                            if (desc.name in SCENARIO_CLASSES) super.resolveClass(desc)
                            else throw ClassNotFoundException(desc.name)
                    }.also { objectInStream = it }
                    // An object that is no scenario is skipped.
                    scenario = objectIn.readObject() as? Scenario ?: continue

                    val videoScenario = VideoScenario(scenario.startTime)
                    videoScenario.filePath = defaultFilePath
                    // Broadcast the received scenario
                    sendBluetoothMsg(MESSAGE_READ, "$scenario")
                    appExecutors.mainThread().execute {
                        Timber.d("received time = ${scenario.startTime}")
                        scenarioRepository.setCurrentScenario(videoScenario)
                    }
                } catch (e: ClassNotFoundException) {
                    Timber.e("skipped an object of class ${e.message}")
                } catch (e: IOException) {
                    Timber.e("disconnected")
                    // Only a lost connection, not one that stop() or a new connection cancelled,
                    // listens again.
                    synchronized(this@BluetoothScenarioController) {
                        if (messageThread === this@MessageThread) connectionLost()
                    }
                    break
                }
            }
        }

        /**
         * Write to the connected OutStream.
         *
         * @param serializable The object to write
         */
        fun sendScenario(serializable: Serializable) {
            try {
                outStream.writeObject(serializable)
                // Forgets what was sent, so a scenario sent again goes out with its values of now
                // and not as a reference to the first copy.
                outStream.reset()
            } catch (e: IOException) {
                Timber.e("Exception during write")
            }
        }

        fun cancel() {
            try {
                socket!!.close()
            } catch (e: IOException) {
                Timber.e("close() of connect socket failed")
            }
        }
    }

    companion object {
        /** The classes that a scenario sent by sendScenario is made of. */
        private val SCENARIO_CLASSES = setOf(VideoScenario::class.java.name, Scenario::class.java.name, Date::class.java.name)
    }

    fun sendBluetoothMsg(key: String, message: String) {
        val intent = Intent()
        intent.action = "com.tormetix.together.BLUETOOTH_MSG_FILTER"
        intent.putExtra(key, message)
        context.sendBroadcast(intent)
    }
}
