/*
 * Holds shared helpers for the Robolectric tests. start clears the process-wide singletons of
 * androidx.startup and WorkManager and runs the startup provider. It then sets the Bluetooth and
 * location state, builds MainActivity, and keeps the repository from the Operations screen.
 * fileController and scenarioController read private fields of that repository, so they work only
 * after start has run. idle and waitFor drive the main looper, and waitFor also gives background
 * threads real time. The extension functions find the shown fragment, the nav destination and the
 * log text, and click views.
 */
package com.tormetix.together

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.tormetix.together.data.repository.BluetoothController.Companion.STATE_CONNECTED
import com.tormetix.together.data.repository.BluetoothFileController
import com.tormetix.together.data.repository.BluetoothRepository
import com.tormetix.together.data.repository.BluetoothScenarioController
import com.tormetix.together.view.activity.MainActivity
import com.tormetix.together.view.fragment.OperationsFragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the app as the phone would (the provider that the manifest names, then MainActivity) and
 * reaches into it for the tests.
 */
object TestApp {
    /**
     * These are getters rather than stored values, so each test gets the application and adapter
     * of its own run.
     */
    val application: Application get() = RuntimeEnvironment.getApplication()

    val adapter: BluetoothAdapter get() = BluetoothAdapter.getDefaultAdapter()

    /** The app's repository, taken from the Operations screen that [start] opens. */
    lateinit var bluetoothRepository: BluetoothRepository

    val fileController: BluetoothFileController
        get() = ReflectionHelpers.getField(bluetoothRepository, "bluetoothFileController")

    val scenarioController: BluetoothScenarioController
        get() = ReflectionHelpers.getField(bluetoothRepository, "bluetoothScenarioController")

    fun start(bluetoothOn: Boolean = true, locationGranted: Boolean = true): ActivityController<MainActivity> {
        // Each test is a new process: forget the process-wide singletons that the last one made.
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        // WorkManager refuses to initialize twice, so both the delegate and the default instance
        // are cleared before the provider initializes it again.
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        // Running the provider runs the initializers that the manifest lists, as an app launch
        // would.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(adapter).setEnabled(bluetoothOn)
        // Robolectric denies permissions unless they are granted, so locationGranted = false
        // leaves the app without location.
        if (locationGranted) shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Drains work posted during creation, so the Operations fragment is in place before
        // operations is read.
        idle()
        bluetoothRepository = controller.get().operations.bluetoothRepository
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until [condition] holds, for at most ten seconds; each pass moves the
     * looper's clock on by [step] and waits [pause] ms of real time.
     */
    fun waitFor(step: Duration = Duration.ZERO, pause: Long = 20, condition: () -> Boolean) {
        // The deadline is ten seconds of wall time. With the default 20 ms pause, that is at most
        // about 500 passes.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // The condition is checked after each idle pass, so one that already holds returns
            // without any sleep.
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            // The sleep gives the app's own threads real time between looper passes.
            Thread.sleep(pause)
        }
    }

    /** A remote phone connects to the app's listening file and scenario links. */
    fun remoteConnects(activity: MainActivity): Pair<BluetoothSocket, BluetoothSocket> {
        val remote = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")
        // The name set here is what the wait below expects in the log.
        shadowOf(remote).setName("Remote phone")
        val links = listOf(fileController, scenarioController).map { controller ->
            val acceptThread = ReflectionHelpers.getField<Any>(controller, "secureAcceptThread")
            // deviceConnected on the shadowed server socket completes the accept that the app's
            // thread is waiting in and returns the test's end of the link. Both field names are
            // found by reflection.
            shadowOf(ReflectionHelpers.getField<BluetoothServerSocket>(acceptThread, "serverSocket")).deviceConnected(remote)
        }
        waitFor {
            fileController.serviceState == STATE_CONNECTED && scenarioController.serviceState == STATE_CONNECTED &&
                activity.log().contains("Connected to Remote phone")
        }
        // The list order makes the first socket the file link and the second the scenario link.
        return links[0] to links[1]
    }

    fun MainActivity.currentFragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.fragments.last()

    val MainActivity.operations: OperationsFragment get() = currentFragment() as OperationsFragment

    fun MainActivity.destination(): Int? =
        (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController.currentDestination?.id

    fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun MainActivity.log(): String = text(R.id.logTextView)

    fun MainActivity.click(id: Int) {
        // The click is followed by idle, so handlers that it posts have run before the caller
        // asserts.
        findViewById<View>(id).performClick()
        idle()
    }
}
