/*
 * Supplies RunningScenarioViewModel objects to Dagger. The constructor or create stores one
 * ScenarioRepository provider, and get resolves it and passes the repository to newInstance.
 */
package com.tormetix.together.view.viewmodel;

import com.tormetix.together.data.repository.ScenarioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunningScenarioViewModel_Factory implements Factory<RunningScenarioViewModel> {
  private final Provider<ScenarioRepository> scenarioRepositoryProvider;

  public RunningScenarioViewModel_Factory(
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    this.scenarioRepositoryProvider = scenarioRepositoryProvider;
  }

  @Override
  public RunningScenarioViewModel get() {
    // This factory caches no repository, so each call gets whatever the provider returns at that
    // moment.
    return newInstance(scenarioRepositoryProvider.get());
  }

  public static RunningScenarioViewModel_Factory create(
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    return new RunningScenarioViewModel_Factory(scenarioRepositoryProvider);
  }

  public static RunningScenarioViewModel newInstance(ScenarioRepository scenarioRepository) {
    return new RunningScenarioViewModel(scenarioRepository);
  }
}
