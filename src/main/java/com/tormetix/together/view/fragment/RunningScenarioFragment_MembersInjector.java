/*
 * Static methods copy a ViewModelProvider.Factory and an AppExecutors into a
 * RunningScenarioFragment by plain field assignment, so both fields must stay visible within this
 * package for the writes to compile.
 */
package com.tormetix.together.view.fragment;

import androidx.lifecycle.ViewModelProvider;
import com.tormetix.together.utils.AppExecutors;

/**
 * Writes RunningScenarioFragment's injected fields for DaggerAppComponent.
 */
public final class RunningScenarioFragment_MembersInjector {
  private RunningScenarioFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(RunningScenarioFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(RunningScenarioFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
