/*
 * Supplies OperationsViewModel objects to Dagger from four dependency providers. The constructor
 * and the static create method only store the providers, so nothing is resolved until get runs.
 * get then asks each provider for a value and passes the four results to newInstance, which calls
 * the view model constructor. newInstance can also be used directly when the dependencies are
 * already at hand.
 */
package com.tormetix.together.view.viewmodel;

import android.content.Context;

import com.tormetix.together.data.repository.BluetoothFileController;
import com.tormetix.together.data.repository.BluetoothScenarioController;
import com.tormetix.together.data.repository.ScenarioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationsViewModel_Factory implements Factory<OperationsViewModel> {
  /**
   * Providers are held unresolved, so each get call looks its dependencies up anew.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothFileController> bluetoothFileControllerProvider;

  private final Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider;

  private final Provider<ScenarioRepository> scenarioRepositoryProvider;

  public OperationsViewModel_Factory(Provider<Context> contextProvider,
      Provider<BluetoothFileController> bluetoothFileControllerProvider,
      Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothFileControllerProvider = bluetoothFileControllerProvider;
    this.bluetoothScenarioControllerProvider = bluetoothScenarioControllerProvider;
    this.scenarioRepositoryProvider = scenarioRepositoryProvider;
  }

  @Override
  public OperationsViewModel get() {
    // Arguments are resolved in constructor parameter order. Whether repeated calls share
    // controllers or the repository depends on each provider's own scope.
    return newInstance(contextProvider.get(), bluetoothFileControllerProvider.get(), bluetoothScenarioControllerProvider.get(), scenarioRepositoryProvider.get());
  }

  public static OperationsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BluetoothFileController> bluetoothFileControllerProvider,
      Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    return new OperationsViewModel_Factory(contextProvider, bluetoothFileControllerProvider, bluetoothScenarioControllerProvider, scenarioRepositoryProvider);
  }

  public static OperationsViewModel newInstance(Context context,
      BluetoothFileController bluetoothFileController,
      BluetoothScenarioController bluetoothScenarioController,
      ScenarioRepository scenarioRepository) {
    // No checks happen here; the arguments go straight to the constructor.
    return new OperationsViewModel(context, bluetoothFileController, bluetoothScenarioController, scenarioRepository);
  }
}
