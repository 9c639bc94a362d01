/*
 * Lets the user pick a Bluetooth device to connect to, showing bonded devices in one list and
 * devices found by a fresh discovery scan in another. If Bluetooth is off, the setup stops and
 * asks the system to enable it, and onActivityResult runs the setup again once the adapter is on.
 * A broadcast receiver adds each newly found, unbonded device to the second list and shows an
 * empty message when the scan ends with nothing found. Tapping an entry in either list leaves the
 * screen, stops discovery and hands the chosen device to BluetoothRepository.connect. onDestroy
 * cancels discovery and unregisters the receiver only if it was registered.
 */
package com.tormetix.together.view.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tormetix.together.R
import com.tormetix.together.data.dto.BluetoothDeviceObject
import com.tormetix.together.data.repository.BluetoothRepository
import com.tormetix.together.di.Injectable
import com.tormetix.together.view.adapter.BluetoothDeviceAdapter

import javax.inject.Inject

import timber.log.Timber

class ScanFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var bluetoothRepository: BluetoothRepository
    private lateinit var btAdapter: BluetoothAdapter
    /**
     * These lists back the two adapters directly, so adding to a list and then notifying its
     * adapter updates what is shown.
     */
    private val bluetoothArrayList = arrayListOf<BluetoothDeviceObject>()
    private val pairedArrayList = arrayListOf<BluetoothDeviceObject>()
    /**
     * This stays false when setup returned early to request Bluetooth, so onDestroy does not
     * unregister a receiver that was never registered.
     */
    private var receiverRegistered = false
    /**
     * The adapters are built when the fragment is constructed, before btAdapter is set, which
     * works because the click lambda reads btAdapter only when an item is tapped.
     */
    private var devicesArrayAdapter =
        BluetoothDeviceAdapter(bluetoothArrayList, selectDevice())
    private var pairedArrayAdapter =
        BluetoothDeviceAdapter(pairedArrayList, selectDevice())

    companion object {
        // This request code ties the enable-Bluetooth result back to this fragment in
        // onActivityResult.
        private const val REQUEST_ENABLE_BT = 997
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btAdapter = BluetoothAdapter.getDefaultAdapter()
        // The paired list and discovery wait for Bluetooth: onActivityResult runs this again once
        // it is on.
        if (!btAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            return
        }
        // The bonded devices are read once per setup, and a device with no name gets a placeholder
        // label.
        val pairedDevices = btAdapter.bondedDevices
        if (pairedDevices.isNotEmpty()) {
            view.findViewById<RecyclerView>(R.id.pairedRecyclerView).apply {
                for (device in pairedDevices) {
                    pairedArrayList.add(BluetoothDeviceObject(
                        device.name ?: getString(R.string.noname_device),
                        device.address ?: ""))
                }
                adapter = pairedArrayAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        } else {
            view.findViewById<RecyclerView>(R.id.pairedRecyclerView).visibility = View.GONE
            view.findViewById<TextView>(R.id.nothingPairedTextView).visibility = View.VISIBLE
        }
        view.findViewById<RecyclerView>(R.id.otherDevicesRecyclerView).apply {
            adapter = devicesArrayAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        }
        // One receiver instance is registered under two filters, so onReceive must tell the found
        // and finished actions apart.
        var filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        context?.registerReceiver(receiver, filter)
        filter = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        context?.registerReceiver(receiver, filter)
        receiverRegistered = true
        doDiscovery()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Setup is rerun only when the adapter is actually on, so a refused request leaves the
        // screen without lists or a scan.
        if (requestCode == REQUEST_ENABLE_BT && btAdapter.isEnabled) onViewCreated(requireView(), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        btAdapter.cancelDiscovery()
        if (receiverRegistered) context?.unregisterReceiver(receiver)
    }

    /**
     * Any scan already running is cancelled first, so every setup starts a new discovery.
     */
    private fun doDiscovery() {
        if (btAdapter.isDiscovering) {
            btAdapter.cancelDiscovery()
        }
        btAdapter.startDiscovery()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_FOUND == action) {
                val device: BluetoothDevice? =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                Timber.i("Device found: ${device?.name ?: ""} + MAC ${device?.address ?: ""}")
                // Bonded devices are skipped because the paired list already shows them, and a
                // device found again is shown once.
                if (device != null &&
                    device.bondState != BluetoothDevice.BOND_BONDED &&
                    bluetoothArrayList.none { it.address == (device.address ?: "") }
                ) {
                    // For example, a device seen twice with the same address is added only on the
                    // first broadcast, and after each add the whole list is redrawn.
                    bluetoothArrayList.add(
                        BluetoothDeviceObject(
                            device.name ?: getString(R.string.noname_device),
                            device.address ?: ""
                        )
                    )
                    devicesArrayAdapter.notifyDataSetChanged()
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                // The progress bar is hidden once the scan ends, whether or not anything was
                // found.
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                // When nothing turned up, the empty message replaces the list of other devices.
                if (bluetoothArrayList.size == 0) {
                    requireView().findViewById<TextView>(R.id.nothingFoundTextView).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.otherDevicesRecyclerView).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * The same handler is shared by both adapters, so a bonded device and a discovered device are
     * connected the same way.
     */
    private fun selectDevice(): (device: BluetoothDeviceObject) -> Unit {
        return { device: BluetoothDeviceObject ->
            activity?.onBackPressed()
            // Discovery is stopped before connecting, because a running scan keeps using the
            // Bluetooth radio.
            btAdapter.cancelDiscovery()
            // The device is looked up again by the address kept in the list entry, since the list
            // stores only a name and an address and not the device object.
            val btDevice = btAdapter.getRemoteDevice(device.address)
            bluetoothRepository.connect(btDevice)
        }
    }
}
