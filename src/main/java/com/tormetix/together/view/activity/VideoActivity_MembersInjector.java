/*
 * Static setters that DaggerAppComponent calls to fill VideoActivity's fragment injector, scenario
 * repository and executors. Each assigns one field directly and checks nothing, so the fields must
 * stay visible to this package and a null is stored as given.
 */
package com.tormetix.together.view.activity;

import androidx.fragment.app.Fragment;
import com.tormetix.together.data.repository.ScenarioRepository;
import com.tormetix.together.utils.AppExecutors;
import dagger.android.DispatchingAndroidInjector;

/**
 * Writes VideoActivity's injected fields for DaggerAppComponent.
 */
public final class VideoActivity_MembersInjector {
  /**
   * Holds static helpers only, so no instance is ever made.
   */
  private VideoActivity_MembersInjector() {
  }

  public static void injectDispatchingAndroidInjector(VideoActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectScenarioRepository(VideoActivity instance, ScenarioRepository scenarioRepository) {
    instance.scenarioRepository = scenarioRepository;
  }

  public static void injectAppExecutors(VideoActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
