/*
 * Produces ScenarioViewModel instances for Dagger. The constructor or create keeps a
 * ScenarioRepository provider, and each get call resolves it and hands the repository to
 * newInstance.
 */
package com.tormetix.together.view.viewmodel;

import com.tormetix.together.data.repository.ScenarioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScenarioViewModel_Factory implements Factory<ScenarioViewModel> {
  private final Provider<ScenarioRepository> scenarioRepositoryProvider;

  public ScenarioViewModel_Factory(Provider<ScenarioRepository> scenarioRepositoryProvider) {
    this.scenarioRepositoryProvider = scenarioRepositoryProvider;
  }

  @Override
  public ScenarioViewModel get() {
    // The provider is queried on every call, so whether view models share a repository follows the
    // provider's scoping.
    return newInstance(scenarioRepositoryProvider.get());
  }

  public static ScenarioViewModel_Factory create(
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    return new ScenarioViewModel_Factory(scenarioRepositoryProvider);
  }

  public static ScenarioViewModel newInstance(ScenarioRepository scenarioRepository) {
    return new ScenarioViewModel(scenarioRepository);
  }
}
