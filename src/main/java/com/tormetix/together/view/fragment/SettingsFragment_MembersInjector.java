/*
 * Assigns the given ViewModelProvider.Factory directly to SettingsFragment's field, which must
 * stay non-private in this package; the private constructor blocks outside instantiation.
 */
package com.tormetix.together.view.fragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes SettingsFragment's injected fields for DaggerAppComponent.
 */
public final class SettingsFragment_MembersInjector {
  private SettingsFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(SettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
