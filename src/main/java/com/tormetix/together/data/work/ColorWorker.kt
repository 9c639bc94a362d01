package com.tormetix.together.data.work

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber

/**
 * One colour of a running ColorScenario: it hands the colour it was given on as its output, which
 * RunningScenarioFragment shows once the work has finished.
 */
class ColorWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val color = inputData.getInt("color", 0)
        Timber.d("color worker $color")
        return Result.success(Data.Builder().putInt("color", color).build())
    }
}
