/*
 * Scenario whose doJob enqueues a single VideoWorker request, logging the planned start time and
 * the current time first.
 */
package com.tormetix.together.data.dto

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tormetix.together.data.work.VideoWorker
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class VideoScenario(override var startTime: Date) : Scenario(), Serializable {

    var filePath = ""
    var fileName = ""

    override fun doJob(context: Context) {
        val startCal = Calendar.getInstance()
        startCal.time = startTime
        Timber.d("start time = " + SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(startTime))
        val nowCal = Calendar.getInstance()
        Timber.d("now time = " + SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(nowCal.time))

        // The request has no initial delay and no input data, so startTime is only logged and
        // filePath and fileName are never passed to the worker.
        val saveRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(VideoWorker::class.java)
            .addTag("VideoWorker")
            .build()
        WorkManager.getInstance(context).enqueue(saveRequest)
    }

}
