/*
 * Base type for scheduled scenarios: each has a mutable start time, a doJob that schedules its
 * work, and a formatted start time.
 */
package com.tormetix.together.data.dto

import android.content.Context
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

abstract class Scenario : Serializable {
    abstract fun doJob(context: Context)
    abstract var startTime : Date
    fun getStartTimeString(): String {
        return startTime.let { SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM).format(startTime) }
    }
}
