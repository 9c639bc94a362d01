/*
 * Sets up the app process: plants a debug-only Timber tree, deletes everything under the files
 * directory, then initializes dependency injection and hands the injected dispatcher to Android
 * components.
 */
package com.tormetix.together

import android.app.Application
import android.content.Context
import com.tormetix.together.di.AppInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class MainApplication : Application(), HasAndroidInjector {

    /**
     * Lateinit, so reading it before injection has filled it throws.
     */
    @Inject
    lateinit var androidInjector : DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        // Wipe the app's files directory on every start
        File(applicationContext.filesDir.path).deleteRecursively()
        AppInjector.init(this)

    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
