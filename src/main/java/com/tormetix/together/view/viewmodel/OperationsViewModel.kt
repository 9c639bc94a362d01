/*
 * Turns Bluetooth service events, broadcast within the app, into LiveData for the operations
 * screen: a running text log, the connected device name, the current scenario mirrored from the
 * repository, and flags for files being sent or received. startFunctions registers the receiver
 * once and starts the file and scenario controllers while they are in STATE_NONE. onCleared
 * removes the repository observer and unregisters the receiver. Each broadcast is decoded by the
 * keys in its extras, so one intent can update several fields.
 */
package com.tormetix.together.view.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.tormetix.together.R
import com.tormetix.together.data.dto.Scenario
import com.tormetix.together.data.repository.BluetoothController
import com.tormetix.together.data.repository.BluetoothFileController
import com.tormetix.together.data.repository.BluetoothScenarioController
import com.tormetix.together.data.repository.ScenarioRepository
import javax.inject.Inject
import timber.log.Timber

class OperationsViewModel @Inject constructor(
        private val context: Context,
        private val bluetoothFileController: BluetoothFileController,
        private val bluetoothScenarioController: BluetoothScenarioController,
        private val scenarioRepository: ScenarioRepository) : ViewModel() {

    companion object {
        /**
         * Action the receiver filters on; senders must broadcast with exactly this string.
         */
        const val BLUETOOTH_MSG_FILTER = "com.tormetix.together.BLUETOOTH_MSG_FILTER"
    }

    private val mutableLogMessage = MutableLiveData<String>()
    val logMessage: LiveData<String> = mutableLogMessage

    private val mutableScenario = MutableLiveData<Scenario>()
    val scenario: LiveData<Scenario> = mutableScenario

    private val mutableDeviceName = MutableLiveData<String>()
    val connectedDeviceName: LiveData<String> = mutableDeviceName

    private val mutableSendingFileProgress = MutableLiveData<Boolean>()
    val sendingFileProgress: LiveData<Boolean> = mutableSendingFileProgress

    private val mutableReceivingFileProgress = MutableLiveData<Boolean>()
    val receivingFileProgress: LiveData<Boolean> = mutableReceivingFileProgress

    /**
     * Kept as a field so the same instance can be removed in onCleared.
     */
    private val scenarioObserver = Observer<Scenario?> { mutableScenario.value = it }

    /**
     * Prevents a second registration and prevents unregistering a receiver that was never
     * registered, which throws IllegalArgumentException.
     */
    private var receiverRegistered = false

    init {
        // Starts the log as empty text, because += on a null String? value would prefix the text
        // with "null".
        mutableLogMessage.value = ""
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        scenarioRepository.currentScenario.observeForever(scenarioObserver)
    }

    override fun onCleared() {
        super.onCleared()
        scenarioRepository.currentScenario.removeObserver(scenarioObserver)
        if (receiverRegistered) context.unregisterReceiver(bluetoothMessageReceiver)
    }

    fun startFunctions() {
        // Not exported, so only broadcasts sent from inside this app reach the receiver. It is
        // registered once, though the screen calls this each time it comes back.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(context, bluetoothMessageReceiver,
                    IntentFilter(BLUETOOTH_MSG_FILTER), ContextCompat.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true
        }
        // STATE_NONE means the service has not been started yet
        if (bluetoothFileController.serviceState == BluetoothController.STATE_NONE) {
            bluetoothFileController.start()
        }
        if (bluetoothScenarioController.serviceState == BluetoothController.STATE_NONE) {
            bluetoothScenarioController.start()
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread, where setting
     * LiveData.value directly is allowed.
     */
    private val bluetoothMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            intent?.extras?.let{
                // Every extra key is checked; keys not listed below are ignored.
                for(key in it.keySet()) {
                    key?.let{
                        when (key) {
                            "MESSAGE_TOAST" -> {
                                val msg = intent.getStringExtra("MESSAGE_TOAST")
                                mutableLogMessage.value += "\n$msg"

                            }
                            "MESSAGE_STATE_CHANGE" -> {
                                // State codes arrive as strings; the connected line uses the name
                                // set by an earlier MESSAGE_DEVICE_NAME extra, and codes other
                                // than 1, 2 and 3 are ignored.
                                when(intent.getStringExtra("MESSAGE_STATE_CHANGE")) {
                                    "3" ->
                                        mutableLogMessage.value += "\n${context.getString(R.string.title_connected_to, connectedDeviceName.value)}"
                                    "2" ->
                                        mutableLogMessage.value += "\n${context.getString(R.string.title_connecting)}"
                                    "1" -> {
                                        // Clears the stored device name when the connection is
                                        // lost.
                                        mutableDeviceName.value = null
                                        mutableLogMessage.value += "\n${context.getString(R.string.title_not_connected)}"
                                    }
                                }
                            }
                            "MESSAGE_READ" -> {

                                val msg = intent.getStringExtra("MESSAGE_READ")
                                // The log gets fixed text only; the received payload goes to
                                // Timber and is not stored.
                                mutableLogMessage.value += "\nПолучен сценарий"
                                Timber.d(msg)
                            }
                            "MESSAGE_WRITE" -> {

                                val msg = intent.getStringExtra("MESSAGE_WRITE")
                                Timber.d(msg)
                            }
                            "MESSAGE_DEVICE_NAME" -> {
                                // A missing name is stored as an empty string, not null.
                                mutableDeviceName.value = intent.getStringExtra("MESSAGE_DEVICE_NAME") ?: ""
                            }
                            "FILE_WRITE_START" -> {
                                val msg = intent.getStringExtra("FILE_WRITE_START")
                                Timber.d("file send start $msg")
                                // Stays true until FILE_WRITE_END or FILE_CANCEL arrives.
                                mutableSendingFileProgress.value = true
                            }
                            "FILE_WRITE_END" -> {
                                val msg = context.getString(R.string.file_sent, intent.getStringExtra("FILE_WRITE_END"))
                                mutableLogMessage.value += "\n$msg"
                                mutableSendingFileProgress.value = false
                            }
                            "FILE_RECEIVING" -> {
                                Timber.d("file receiving start")
                                mutableReceivingFileProgress.value = true
                            }
                            "FILE_RECEIVED" -> {
                                val msg = context.getString(R.string.file_received, intent.getStringExtra("FILE_RECEIVED"))
                                mutableLogMessage.value += "\n$msg"
                                mutableReceivingFileProgress.value = false
                            }
                            "FILE_CANCEL" -> {
                                // A cancel does not say which direction stopped, so both flags are
                                // cleared.
                                mutableSendingFileProgress.value = false
                                mutableReceivingFileProgress.value = false
                            }
                        }
                    }
                }
            }
        }
    }
    fun addMessage(msg: String) {
        // Appends the text as is, without the newline the receiver adds, so callers must include
        // their own separator.
        mutableLogMessage.value += msg
    }
}
