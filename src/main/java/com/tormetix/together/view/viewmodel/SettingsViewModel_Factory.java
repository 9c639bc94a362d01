/*
 * Builds SettingsViewModel instances from a Provider of SettingsRepository that is held, not
 * resolved, when the factory is constructed. Each get() asks the provider for a repository and
 * passes it to newInstance, so whether repositories are shared depends on the provider's scope.
 * create and newInstance are static shortcuts for building the factory and the model directly.
 */
package com.tormetix.together.view.viewmodel;

import com.tormetix.together.data.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsViewModel_Factory(settingsRepositoryProvider);
  }

  public static SettingsViewModel newInstance(SettingsRepository settingsRepository) {
    return new SettingsViewModel(settingsRepository);
  }
}
