/*
 * Drives the main operations screen: its cards lead to other destinations or send the current
 * video scenario over Bluetooth, and OperationsViewModel LiveData decides which cards, device rows
 * and progress overlay are shown. Bluetooth startup runs through startBluetooth and
 * checkConditions, which may ask the user to enable Bluetooth or grant fine location; the result
 * callbacks re-enter startBluetooth, so viewModel.startFunctions runs only once both checks pass.
 * The send-scenario card needs both a scenario and a connected device, so the scenario and
 * device-name observers each check the other's current value, since either may arrive first.
 * pairedArrayList is the shared backing list of the adapter.
 */
package com.tormetix.together.view.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.work.WorkManager
import com.tormetix.together.R
import com.tormetix.together.data.dto.BluetoothDeviceObject
import com.tormetix.together.data.dto.ColorScenario
import com.tormetix.together.data.dto.VideoScenario
import com.tormetix.together.data.repository.BluetoothRepository
import com.tormetix.together.data.repository.ScenarioRepository
import com.tormetix.together.databinding.FragmentOperationsBinding
import com.tormetix.together.di.Injectable
import com.tormetix.together.utils.autoCleared
import com.tormetix.together.view.activity.MainActivity
import com.tormetix.together.view.adapter.BluetoothDeviceAdapter
import com.tormetix.together.view.viewmodel.OperationsViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class OperationsFragment : BaseFragment(), Injectable, Toolbar.OnMenuItemClickListener {

    companion object {
        /**
         * Matched in onActivityResult so that startup is retried after the user answers the
         * enable-Bluetooth prompt.
         */
        const val REQUEST_ENABLE_BT = 199
        /**
         * Matched in onRequestPermissionsResult to retry startup or explain the denied permission.
         */
        const val REQUEST_ACCESS_FINE_LOCATION = 666
        const val REQUEST_CODE = 62
    }

    @Inject
    lateinit var bluetoothRepository: BluetoothRepository
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var scenarioRepository: ScenarioRepository

    /**
     * The factory lambda runs lazily on first access of viewModel, so viewModelFactory must
     * already be injected by then.
     */
    private val viewModel by viewModels<OperationsViewModel> { viewModelFactory }
    private var binding by autoCleared<FragmentOperationsBinding>()
    /**
     * The adapter is given this same list instance, so changing it and calling
     * notifyDataSetChanged refreshes the connected list.
     */
    private val pairedArrayList = arrayListOf<BluetoothDeviceObject>()
    private var devicesArrayAdapter = BluetoothDeviceAdapter(pairedArrayList, null)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Uses the platform move transition for shared elements arriving from the previous screen.
        this.sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_operations, container, false)

        return binding.root
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item!!.itemId == R.id.action_settings) {
            val action = OperationsFragmentDirections.actionOperationsFragmentToSettingsFragment()
            binding.root.findNavController().navigate(action)
        }
        // Returns true for every item, so all menu clicks count as handled, even those that are
        // not settings.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(this)

        view.findViewById<CardView>(R.id.addDevice).setOnClickListener {
            startScanningFragment()
        }

        view.findViewById<CardView>(R.id.addScenario).setOnClickListener {
            startVideoScenarioFragment()
        }

        view.findViewById<CardView>(R.id.runningScenario).setOnClickListener {
            startRunningScenarioFragment()
        }

        view.findViewById<CardView>(R.id.sendScenario).setOnClickListener {
            sendFileByBluetooth()
        }

        view.findViewById<CardView>(R.id.sendMedia).setOnClickListener {
            sendFileByBluetooth()
        }

        view.findViewById<CardView>(R.id.openVideoScreen).setOnClickListener {
            openVideoScreenFragment()
        }

        viewModel.logMessage.observe(viewLifecycleOwner, { result ->
            binding.logTextView.text = result
        })

        // The send-scenario card is shown only when a device name is also present; a null scenario
        // hides only the video card.
        viewModel.scenario.observe(viewLifecycleOwner, { result ->
            if (result != null) {
                requireView().findViewById<CardView>(R.id.openVideoScreen).visibility = View.VISIBLE
                if (viewModel.connectedDeviceName.value != null) {
                    requireView().findViewById<CardView>(R.id.sendScenario).visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<CardView>(R.id.openVideoScreen).visibility = View.GONE
            }
        })

        // Null or empty both mean no connected device, which empties the list and hides the group
        // and the send card.
        viewModel.connectedDeviceName.observe(viewLifecycleOwner, { result ->
            if (result.isNullOrEmpty()) {
                pairedArrayList.clear()
                devicesArrayAdapter.notifyDataSetChanged()
                requireView().findViewById<Group>(R.id.connectedDevicesGroup).visibility = View.GONE
                requireView().findViewById<CardView>(R.id.sendScenario).visibility = View.GONE
            } else {
                requireView().findViewById<Group>(R.id.connectedDevicesGroup).visibility =
                    View.VISIBLE
                // The second field is empty, so the duplicate check depends on how
                // BluetoothDeviceObject equality treats it.
                val device = BluetoothDeviceObject(result, "")
                if (!pairedArrayList.contains(device)) {
                    pairedArrayList.add(device)
                    devicesArrayAdapter.notifyDataSetChanged()
                }
                if (viewModel.scenario.value != null) {
                    requireView().findViewById<CardView>(R.id.sendScenario).visibility =
                        View.VISIBLE
                }
            }
        })

        // Sending and receiving share one title and overlay, so the view reflects whichever
        // LiveData emitted last; a false from either one hides the overlay.
        viewModel.sendingFileProgress.observe(viewLifecycleOwner, { result ->
            requireView().findViewById<TextView>(R.id.progressTitle).text =
                getString(R.string.file_sending)
            requireView().findViewById<ConstraintLayout>(R.id.progressLayout).visibility =
                if (result) View.VISIBLE else View.GONE
        })

        viewModel.receivingFileProgress.observe(viewLifecycleOwner, { result ->
            requireView().findViewById<TextView>(R.id.progressTitle).text =
                getString(R.string.file_receiving)
            requireView().findViewById<ConstraintLayout>(R.id.progressLayout).visibility =
                if (result) View.VISIBLE else View.GONE

        })

        // The adapter is attached here, after the observers are registered; LiveData delivers only
        // once the view lifecycle is started, so the list exists before the first update.
        requireView().findViewById<RecyclerView>(R.id.connectedList).apply {
            adapter = devicesArrayAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Runs on every view creation, so the checks and prompts repeat each time the view is
        // rebuilt.
        startBluetooth()
    }

    private fun sendScenarioByBluetooth() {
        Timber.d("try to send scenario")
        // A null current scenario sends nothing.
        val scenario = scenarioRepository.currentScenario.value
        scenario?.let {
            bluetoothRepository.sendScenario(it)
        }
    }

    private fun sendFileByBluetooth() {
        Timber.d("try to send file")
        val scenario = scenarioRepository.currentScenario.value
        // Only a VideoScenario is sent; a ColorScenario or null does nothing.
        if (scenario is VideoScenario) {
            // Scenario and its video file are sent off the main thread
            Completable.fromCallable {
                // The scenario goes first and the file follows only after sendScenario returns; if
                // it throws, the file is not sent.
                bluetoothRepository.sendScenario(scenario)
                val file = File(scenario.filePath)
                bluetoothRepository.sendFile(file)
            }
                .doOnError {
                    Timber.e(it)
                }
                .doOnComplete {
                    Timber.d("Scenario with video sent")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The error is logged above; taking it here keeps RxJava from rethrowing it.
                .subscribe({}, {})
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears finished work records from WorkManager each time the fragment is created.
        WorkManager.getInstance(context!!).pruneWork()
    }


    private fun startTestScenario() {
        // The start time is 11 seconds from now and is passed as both time arguments.
        val cal = Calendar.getInstance()
        cal.add(Calendar.SECOND, 11)
        val startTime = cal.time
        val scenario = ColorScenario(startTime, startTime, 5)
        val allColors = context?.resources?.getStringArray(R.array.colorHex)
        // Only indices 0 to 4 are added, so an array of 8 colors gives 5; Color.parseColor throws
        // on a malformed entry.
        allColors?.forEachIndexed { i, colorHex ->
            if (i <= 4) {
                scenario.addColor(color = Color.parseColor(colorHex))
            }
        }
        scenarioRepository.setCurrentScenario(scenario)
    }

    private fun startTestVideoScenario() {
        // Rounds up to the next whole minute; for example 14:37:42.500 becomes 14:38:00.000.
        val cal = Calendar.getInstance()
        cal[Calendar.MINUTE] = cal.get(Calendar.MINUTE) + 1
        cal[Calendar.HOUR_OF_DAY] = cal.get(Calendar.HOUR_OF_DAY)
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val startTime = cal.time
        val scenario = VideoScenario(startTime)
        scenarioRepository.setCurrentScenario(scenario)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is ignored, so startBluetooth checks the real adapter state again and prompts
        // again if it is still off.
        if (requestCode == REQUEST_ENABLE_BT)
            startBluetooth()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code, or a denial, takes the else branch, whose OK button reruns
        // startBluetooth and so asks for the permission again.
        if (requestCode == REQUEST_ACCESS_FINE_LOCATION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startBluetooth()
        else {
            context?.let {
                AlertDialog.Builder(it).run {
                    setMessage(R.string.bluetooth_permission_message)
                    setPositiveButton(android.R.string.ok) { _, _ -> startBluetooth() }
                    create()
                }.show()
            }
        }
    }

    private fun checkConditions(): Boolean {
        // Returns before the permission check, so the user sees only one prompt at a time; the
        // permission is requested only once Bluetooth is on.
        if (!bluetoothRepository.isBluetoothEnabled()) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
            return false
        }
        var permissionGranted = true
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionGranted = false
            // The answer arrives later in onRequestPermissionsResult, so this call returns false
            // for now.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_ACCESS_FINE_LOCATION)
        }

        // True only when Bluetooth is enabled and fine location is already granted.
        return permissionGranted
    }

    private fun startBluetooth() {
        // When a check fails, startup resumes from onActivityResult or onRequestPermissionsResult.
        if (checkConditions()) {
            viewModel.startFunctions()
        }
    }

    private fun startScanningFragment() {
        val action = OperationsFragmentDirections.actionOperationsFragmentToScanFragment()
        binding.root.findNavController().navigate(action)
    }

    private fun startColorScenarioFragment() {
        val action = OperationsFragmentDirections.actionOperationsFragmentToNewScenarioFragment()
        binding.root.findNavController().navigate(action)
    }

    private fun startVideoScenarioFragment() {
        val action = OperationsFragmentDirections.actionOperationsFragmentToVideoScenarioFragment()
        binding.root.findNavController().navigate(action)
    }

    private fun openVideoScreenFragment() {
        // The host activity must be MainActivity; otherwise the cast throws.
        val action = OperationsFragmentDirections.actionOperationsFragmentToVideoActivity(
            (activity as MainActivity).offset
        )
        binding.root.findNavController().navigate(action)
    }

    private fun startRunningScenarioFragment() {
        val action = OperationsFragmentDirections.actionOperationsFragmentToRunningScenarioFragment()
        binding.root.findNavController().navigate(action)
    }
}
