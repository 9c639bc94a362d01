/*
 * Assigns NewScenarioFragment's ViewModel factory and AppExecutors straight into its fields with
 * no null checks. Each setter touches only its own field, so the order of calls does not matter.
 */
package com.tormetix.together.view.fragment;

import androidx.lifecycle.ViewModelProvider;
import com.tormetix.together.utils.AppExecutors;

/**
 * Writes NewScenarioFragment's injected fields for DaggerAppComponent.
 */
public final class NewScenarioFragment_MembersInjector {
  private NewScenarioFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(NewScenarioFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(NewScenarioFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
