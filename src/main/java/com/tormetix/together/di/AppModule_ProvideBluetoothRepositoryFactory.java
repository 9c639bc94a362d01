/*
 * Supplies a BluetoothRepository for injection by passing a Context, a BluetoothFileController and
 * a BluetoothScenarioController, each taken from its provider, to AppModule's provider method. The
 * three providers are held as fields, and get() resolves them on every call in the order of the
 * arguments. A static helper performs the actual call and rejects a null result, and create() only
 * wires the providers into a new factory.
 */
package com.tormetix.together.di;

import android.content.Context;

import com.tormetix.together.data.repository.BluetoothFileController;
import com.tormetix.together.data.repository.BluetoothRepository;
import com.tormetix.together.data.repository.BluetoothScenarioController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBluetoothRepositoryFactory implements Factory<BluetoothRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothFileController> bluetoothFileControllerProvider;

  private final Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider;

  public AppModule_ProvideBluetoothRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<BluetoothFileController> bluetoothFileControllerProvider,
      Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bluetoothFileControllerProvider = bluetoothFileControllerProvider;
    this.bluetoothScenarioControllerProvider = bluetoothScenarioControllerProvider;
  }

  @Override
  public BluetoothRepository get() {
    // The dependencies are resolved left to right, context first, before AppModule is called; how
    // often a new repository results depends on how this factory itself is scoped.
    return provideBluetoothRepository(module, contextProvider.get(), bluetoothFileControllerProvider.get(), bluetoothScenarioControllerProvider.get());
  }

  public static AppModule_ProvideBluetoothRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<BluetoothFileController> bluetoothFileControllerProvider,
      Provider<BluetoothScenarioController> bluetoothScenarioControllerProvider) {
    // Stores the module and providers without calling any of them.
    return new AppModule_ProvideBluetoothRepositoryFactory(module, contextProvider, bluetoothFileControllerProvider, bluetoothScenarioControllerProvider);
  }

  public static BluetoothRepository provideBluetoothRepository(AppModule instance, Context context,
      BluetoothFileController bluetoothFileController,
      BluetoothScenarioController bluetoothScenarioController) {
    // A null return from AppModule throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideBluetoothRepository(context, bluetoothFileController, bluetoothScenarioController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
