/*
 * Supplies a BluetoothFileController for injection by passing a Context and a ScenarioRepository,
 * taken from their providers, to AppModule's provider method. get() resolves both dependencies on
 * each call and then delegates to the static method, which rejects a null result.
 */
package com.tormetix.together.di;

import android.content.Context;

import com.tormetix.together.data.repository.BluetoothFileController;
import com.tormetix.together.data.repository.ScenarioRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBluetoothFileControllerFactory implements Factory<BluetoothFileController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ScenarioRepository> scenarioRepositoryProvider;

  public AppModule_ProvideBluetoothFileControllerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scenarioRepositoryProvider = scenarioRepositoryProvider;
  }

  @Override
  public BluetoothFileController get() {
    // Each call asks both providers again, so sharing instances depends on how those providers are
    // scoped.
    return provideBluetoothFileController(module, contextProvider.get(), scenarioRepositoryProvider.get());
  }

  /**
   * Only stores its inputs; nothing is resolved until get() is called.
   */
  public static AppModule_ProvideBluetoothFileControllerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ScenarioRepository> scenarioRepositoryProvider) {
    return new AppModule_ProvideBluetoothFileControllerFactory(module, contextProvider, scenarioRepositoryProvider);
  }

  public static BluetoothFileController provideBluetoothFileController(AppModule instance,
      Context context, ScenarioRepository scenarioRepository) {
    // checkNotNull throws a NullPointerException with this message if AppModule returns null,
    // because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideBluetoothFileController(context, scenarioRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
