/*
 * Stand-in for dagger-android-support's HasSupportFragmentInjector: the served 2.23.2 one is typed
 * on the pre-AndroidX support Fragment. This one is the same interface on androidx's Fragment.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Provides an AndroidInjector for the fragments of an activity. */
public interface HasSupportFragmentInjector {
  AndroidInjector<Fragment> supportFragmentInjector();
}
