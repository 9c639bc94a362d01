/*
 * Starts VideoActivity from the application context with VideoActivityArgs' default values.
 * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context.
 * Success is reported as soon as the start is requested.
 */
package com.tormetix.together.data.work

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tormetix.together.view.activity.VideoActivity
import com.tormetix.together.view.activity.VideoActivityArgs

/**
 * Opens the video screen, which waits itself for the current scenario's start time.
 */
class VideoWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val intent = Intent(applicationContext, VideoActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtras(VideoActivityArgs().toBundle())
        applicationContext.startActivity(intent)
        return Result.success()
    }
}
