/*
 * Plain static setters that DaggerAppComponent calls with dependencies it has already built. Each
 * writes one MainActivity field directly, so those fields cannot be private, and none checks its
 * argument, so a null is stored as given.
 */
package com.tormetix.together.view.activity;

import androidx.fragment.app.Fragment;
import com.tormetix.together.data.repository.SettingsRepository;
import com.tormetix.together.utils.AppExecutors;
import dagger.android.DispatchingAndroidInjector;

/**
 * Writes MainActivity's injected fields for DaggerAppComponent.
 */
public final class MainActivity_MembersInjector {
  /**
   * Holds static helpers only, so no instance is ever made.
   */
  private MainActivity_MembersInjector() {
  }

  public static void injectDispatchingAndroidInjector(MainActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectSettingsRepository(MainActivity instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectAppExecutors(MainActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
