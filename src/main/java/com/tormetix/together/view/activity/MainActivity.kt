/*
 * Activity that applies the stored theme, inflates its layout, hides the action bar and takes the
 * navigation controller from the container host fragment. While resumed, it runs a coroutine on a
 * fresh IO scope that fires an SNTP query every five seconds, each on its own thread. From the
 * results it keeps in offset the server-minus-local difference that is smallest in magnitude. The
 * scope is rebuilt in onResume and cancelled in onPause, which stops the loop at its next delay.
 */
package com.tormetix.together.view.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.tormetix.together.R
import com.tormetix.together.data.repository.SettingsRepository
import com.tormetix.together.utils.AppExecutors
import com.tormetix.together.utils.SNTPClient
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/* Можно использовать Timber.tag("TAG") перед Timber.d("logmsg") */
class MainActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    private lateinit var navController: NavController
    @Inject
    lateinit var settingsRepository: SettingsRepository
    private var currentTheme: Int = 0
    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Starting at Long.MAX_VALUE means the first parsed result always replaces it, since any real
     * difference has a smaller absolute value.
     */
    var offset = Long.MAX_VALUE
    private var coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before setContentView so that the inflated views use it.
        setCurrentTheme()
        setContentView(R.layout.activity_main)
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()
        // A scope cancelled in onPause cannot start new coroutines, so each resume needs a new
        // one.
        coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.async {
            makesTimeCalculations()
        }
    }

    override fun onPause() {
        super.onPause()
        coroutineScope.cancel()
    }

    override fun setCurrentTheme() {
        currentTheme = settingsRepository.theme

        setTheme(currentTheme)
    }

    private fun setupNavigation() {
        showToolbar(false)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        navController = navHostFragment.navController
    }

    /* Queries SNTP time 30 times, 5 seconds apart, keeping the smallest server-to-local offset. */
    suspend fun makesTimeCalculations() {
        withContext(Dispatchers.IO) {
            var count = 0
            while (count < 30) {
                count++
                Thread {
                    val calendar: Calendar = Calendar.getInstance()
                    SNTPClient.getDate(calendar.timeZone, object : SNTPClient.Listener {
                        override fun onTimeReceived(rawDate: String) {
                            Timber.d("rawDate = $rawDate")
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                            val dateServerFull: Date? = sdf.parse(rawDate)
                            if (dateServerFull != null) {
                                val dateLocalFull = Date()
                                // Example: a server time of 12:00:03 against a local 12:00:00
                                // gives 3000 ms, which replaces a stored -5000 because 3000 <
                                // 5000.
                                val offset_now: Long = dateServerFull.time - dateLocalFull.time
                                if (abs(offset_now) < abs(offset)) {
                                    offset = offset_now
                                    Timber.d("new offset = $offset, count = $count")
                                }
                                Timber.d("received offset = $offset_now")
                                Timber.d("offset = $offset")
                            }
                        }

                        override fun onError(ex: Exception) {
                            Timber.e(ex)
                        }
                    })
                }.start()
                // Thirty rounds five seconds apart span about 150 seconds, and delay is also the
                // point where cancellation takes effect.
                delay(5000)
            }
        }
    }
}
