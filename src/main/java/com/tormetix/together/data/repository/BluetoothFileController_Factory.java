/*
 * Builds BluetoothFileController instances for Dagger. The instance form holds providers for a
 * Context and a ScenarioRepository and resolves both on every get call. The static newInstance
 * takes values that are already resolved, and create is the static entry that wraps the two
 * providers in a factory.
 */
package com.tormetix.together.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothFileController_Factory implements Factory<BluetoothFileController> {
  private final Provider<Context> contextProvider;

  private final Provider<ScenarioRepository> scenarioRepositoryProvider;

  public BluetoothFileController_Factory(Provider<Context> contextProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.scenarioRepositoryProvider = scenarioRepositoryProvider;
  }

  @Override
  @SuppressWarnings("RedundantCast")
  public BluetoothFileController get() {
    // Each call asks both providers afresh and builds a new controller, so whether controllers are
    // shared depends on how the providers are scoped. The context is passed before the repository.
    return new BluetoothFileController(contextProvider.get(), scenarioRepositoryProvider.get());
  }

  public static BluetoothFileController_Factory create(Provider<Context> contextProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    return new BluetoothFileController_Factory(contextProvider, scenarioRepositoryProvider);
  }

  public static BluetoothFileController newInstance(Context context,
      ScenarioRepository scenarioRepository) {
    return new BluetoothFileController(context, scenarioRepository);
  }
}
