/*
 * Produces SettingsRepository objects backed by SharedPreferences, their only dependency. get
 * pulls the preferences from the stored provider each time, while newInstance wraps a
 * SharedPreferences instance the caller already has.
 */
package com.tormetix.together.data.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public SettingsRepository_Factory(Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  @SuppressWarnings("RedundantCast")
  public SettingsRepository get() {
    // Each call makes one new repository; the provider decides whether they share one preferences
    // object.
    return new SettingsRepository(sharedPrefsProvider.get());
  }

  public static SettingsRepository_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new SettingsRepository_Factory(sharedPrefsProvider);
  }

  public static SettingsRepository newInstance(SharedPreferences sharedPrefs) {
    return new SettingsRepository(sharedPrefs);
  }
}
