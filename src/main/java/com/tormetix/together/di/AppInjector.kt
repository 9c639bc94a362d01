/*
 * init must run before the first activity is created, because only activities created after the
 * callbacks are registered are handled. In onActivityCreated, an activity is injected before its
 * fragment callbacks are registered.
 */
package com.tormetix.together.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.tormetix.together.MainApplication
import dagger.android.AndroidInjection
import dagger.android.support.HasSupportFragmentInjector

/**
 * Builds the application graph, injects the application, and then injects every activity as it
 * is created and every [Injectable] fragment through its activity's fragment injector.
 */
object AppInjector {
    fun init(mainApplication: MainApplication) {
        // The graph is built and used once here; it is not kept in a field.
        DaggerAppComponent.builder().application(mainApplication).build().inject(mainApplication)
        mainApplication.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun handleActivity(activity: Activity) {
        // Only activities that offer a fragment injector are injected, but every FragmentActivity
        // still gets the fragment callbacks below.
        if (activity is HasSupportFragmentInjector) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // Passing true also reports fragments nested in child fragment managers.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                        // An Injectable fragment must sit in an activity that implements
                        // HasSupportFragmentInjector, or the cast throws ClassCastException.
                        // Fragments that are not Injectable are left alone.
                        if (f is Injectable) {
                            (activity as HasSupportFragmentInjector).supportFragmentInjector().inject(f)
                        }
                    }
                }, true
            )
        }
    }
}
