/*
 * Holds one Handler-backed executor for the main thread. A command is queued on the main looper
 * and runs later, even when execute is called on the main thread.
 */
package com.tormetix.together.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppExecutors @Inject constructor() {
    private val mainThread = MainThreadExecutor()

    /**
     * Posts each command to the main looper.
     */
    fun mainThread(): Executor = mainThread

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
