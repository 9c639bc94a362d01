/*
 * Writes OperationsFragment's three injected fields: the ViewModel factory plus the Bluetooth and
 * scenario repositories. AppModule supplies the repositories as singletons, so the fragment sees
 * the same instances as the rest of the graph. Nothing is checked, so a null is stored as given.
 */
package com.tormetix.together.view.fragment;

import androidx.lifecycle.ViewModelProvider;
import com.tormetix.together.data.repository.BluetoothRepository;
import com.tormetix.together.data.repository.ScenarioRepository;

/**
 * Writes OperationsFragment's injected fields for DaggerAppComponent.
 */
public final class OperationsFragment_MembersInjector {
  private OperationsFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(OperationsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBluetoothRepository(OperationsFragment instance, BluetoothRepository bluetoothRepository) {
    instance.bluetoothRepository = bluetoothRepository;
  }

  public static void injectScenarioRepository(OperationsFragment instance, ScenarioRepository scenarioRepository) {
    instance.scenarioRepository = scenarioRepository;
  }
}
