/*
 * Writes NewVideoScenarioFragment's ViewModel factory and AppExecutors directly into its fields.
 * Neither setter checks its argument, and neither depends on the other having run first.
 */
package com.tormetix.together.view.fragment;

import androidx.lifecycle.ViewModelProvider;
import com.tormetix.together.utils.AppExecutors;

/**
 * Writes NewVideoScenarioFragment's injected fields for DaggerAppComponent.
 */
public final class NewVideoScenarioFragment_MembersInjector {
  private NewVideoScenarioFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(NewVideoScenarioFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(NewVideoScenarioFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
