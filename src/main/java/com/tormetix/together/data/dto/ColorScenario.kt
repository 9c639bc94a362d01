/*
 * Schedules a run of colors to be shown one after another from startTime. addColor appends colors
 * to chain, and doJob turns each queued color into a delayed ColorWorker request spaced delay
 * seconds apart. Building an instance also starts an SNTP request, and serverTime is set only if
 * it succeeds. finishTime is only formatted for display here.
 */
package com.tormetix.together.data.dto

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tormetix.together.data.work.ColorWorker
import com.tormetix.together.utils.SNTPClient
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ColorScenario(override var startTime : Date,
                    var finishTime : Date,
                    private val delay : Int) : Scenario(), Serializable {

    /**
     * Assigned only in the success callback, so reading it before then or after an SNTP error
     * throws.
     */
    private lateinit var serverTime : Date
    /**
     * Pairs of the color's decimal string and the color value, in insertion order; 5 is only the
     * initial capacity.
     */
    var chain : ArrayDeque<Pair<String, Int>> = ArrayDeque(5)
    var repeat =  ObservableBoolean(false)

    init {
        SNTPClient.getDate(Calendar.getInstance().timeZone, object : SNTPClient.Listener{
            override fun onTimeReceived(rawDate: String) {
                serverTime = Date()
            }
            override fun onError(ex: Exception) {
                Timber.e(ex)
            }
        })
    }

    override fun doJob(context: Context) {

        val startCal = Calendar.getInstance()
        startCal.time = startTime
        Timber.d("start time = " + SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(startTime))
        val nowCal = Calendar.getInstance()
        Timber.d("now time = " + SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(nowCal.time))

        // Whole seconds from now until startTime, truncated; for example, a start 30.9 s away
        // gives 30.
        var delta = TimeUnit.MILLISECONDS.toSeconds(startCal.time.time - nowCal.time.time)
        // One delayed work request per color, each one `delay` seconds after the previous
        val clone = chain.clone()
        while (clone.isNotEmpty()) {
            val d = clone.pollFirst()
            Timber.d("get color $d")
            Timber.d("delta $delta")
            val work: Data = Data.Builder().putInt("color", d.second).build()
            val saveRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(ColorWorker::class.java)
                .setInputData(work)
                .addTag("ColorWorker")
                .setInitialDelay(delta, TimeUnit.SECONDS)
                .build()
            // With delta 30 and delay 5, three colors are scheduled at 30, 35 and 40 seconds.
            delta += delay
            WorkManager.getInstance(context).enqueue(saveRequest)
        }
    }

    fun getFinishTimeString() = SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(finishTime)!!

    fun addColor(color : Int) {
        chain.add(Pair(color.toString(), color))
    }

    override fun toString(): String {
        return "\"start time = ${startTime.let { SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(it) }}\"" +
                "\ndelay = $delay\n" +
                "colors = $chain"
    }


}
