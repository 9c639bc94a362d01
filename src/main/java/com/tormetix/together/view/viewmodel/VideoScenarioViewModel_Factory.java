/*
 * Creates VideoScenarioViewModel objects for Dagger by storing one ScenarioRepository provider,
 * through the constructor or create, and resolving it on every get before passing the result to
 * newInstance.
 */
package com.tormetix.together.view.viewmodel;

import com.tormetix.together.data.repository.ScenarioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoScenarioViewModel_Factory implements Factory<VideoScenarioViewModel> {
  private final Provider<ScenarioRepository> scenarioRepositoryProvider;

  public VideoScenarioViewModel_Factory(
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    this.scenarioRepositoryProvider = scenarioRepositoryProvider;
  }

  @Override
  public VideoScenarioViewModel get() {
    return newInstance(scenarioRepositoryProvider.get());
  }

  public static VideoScenarioViewModel_Factory create(
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    return new VideoScenarioViewModel_Factory(scenarioRepositoryProvider);
  }

  public static VideoScenarioViewModel newInstance(ScenarioRepository scenarioRepository) {
    // newInstance skips the provider entirely, so callers that already hold a repository can build
    // the view model directly.
    return new VideoScenarioViewModel(scenarioRepository);
  }
}
