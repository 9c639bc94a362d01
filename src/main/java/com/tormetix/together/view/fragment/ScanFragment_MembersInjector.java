/*
 * One static method assigns the BluetoothRepository straight to ScanFragment's field, which
 * therefore cannot be private; the private constructor leaves the class without instances.
 */
package com.tormetix.together.view.fragment;

import com.tormetix.together.data.repository.BluetoothRepository;

/**
 * Writes ScanFragment's injected fields for DaggerAppComponent.
 */
public final class ScanFragment_MembersInjector {
  private ScanFragment_MembersInjector() {
  }

  public static void injectBluetoothRepository(ScanFragment instance, BluetoothRepository bluetoothRepository) {
    instance.bluetoothRepository = bluetoothRepository;
  }
}
