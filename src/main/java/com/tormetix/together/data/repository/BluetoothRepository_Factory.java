/*
 * Supplies BluetoothRepository objects by combining a file controller and a scenario controller,
 * each fetched from its own provider. get resolves both providers and passes them to the
 * constructor. create wraps given providers in a factory, and newInstance builds a repository
 * directly from ready objects without any provider lookup.
 */
package com.tormetix.together.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothRepository_Factory implements Factory<BluetoothRepository> {
  private final Provider<BluetoothFileController> bluetoothFileControllerProvider;

  private final Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider;

  public BluetoothRepository_Factory(
      Provider<BluetoothFileController> bluetoothFileControllerProvider,
      Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider) {
    this.bluetoothFileControllerProvider = bluetoothFileControllerProvider;
    this.bluetoothScenarioControllerProvider = bluetoothScenarioControllerProvider;
  }

  @Override
  @SuppressWarnings("RedundantCast")
  public BluetoothRepository get() {
    // Java evaluates arguments left to right, so the file controller provider is asked before the
    // scenario controller provider. Every call returns a fresh BluetoothRepository.
    return new BluetoothRepository(bluetoothFileControllerProvider.get(), bluetoothScenarioControllerProvider.get());
  }

  public static BluetoothRepository_Factory create(
      Provider<BluetoothFileController> bluetoothFileControllerProvider,
      Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider) {
    return new BluetoothRepository_Factory(bluetoothFileControllerProvider, bluetoothScenarioControllerProvider);
  }

  public static BluetoothRepository newInstance(BluetoothFileController bluetoothFileController,
      BluetoothScenarioController bluetoothScenarioController) {
    return new BluetoothRepository(bluetoothFileController, bluetoothScenarioController);
  }
}
