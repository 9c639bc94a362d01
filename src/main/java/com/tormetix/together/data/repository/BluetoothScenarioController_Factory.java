/*
 * Constructs BluetoothScenarioController from three dependencies: a Context, the AppExecutors
 * helper and a ScenarioRepository. The factory keeps one provider per dependency, set once in the
 * constructor, and get resolves all three on each call. create is the static entry that builds the
 * factory, and newInstance is the provider-free path for callers that already hold the three
 * objects.
 */
package com.tormetix.together.data.repository;

import android.content.Context;

import com.tormetix.together.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothScenarioController_Factory implements Factory<BluetoothScenarioController> {
  private final Provider<Context> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ScenarioRepository> scenarioRepositoryProvider;

  public BluetoothScenarioController_Factory(Provider<Context> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.scenarioRepositoryProvider = scenarioRepositoryProvider;
  }

  @Override
  @SuppressWarnings("RedundantCast")
  public BluetoothScenarioController get() {
    // Arguments are evaluated left to right, so the providers are asked in the order context,
    // executors, repository. A new controller results every time.
    return new BluetoothScenarioController(contextProvider.get(), appExecutorsProvider.get(), scenarioRepositoryProvider.get());
  }

  public static BluetoothScenarioController_Factory create(Provider<Context> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    return new BluetoothScenarioController_Factory(contextProvider, appExecutorsProvider, scenarioRepositoryProvider);
  }

  public static BluetoothScenarioController newInstance(Context context, AppExecutors appExecutors,
      ScenarioRepository scenarioRepository) {
    // Passes the values through unchanged, in the order the constructor expects.
    return new BluetoothScenarioController(context, appExecutors, scenarioRepository);
  }
}
