/*
 * Supplies a BluetoothScenarioController for injection by passing a Context, an AppExecutors and a
 * ScenarioRepository to AppModule's provider method. get() pulls each dependency from its provider
 * in argument order on every call and hands them to the static helper, which throws if AppModule
 * returns null.
 */
package com.tormetix.together.di;

import android.content.Context;

import com.tormetix.together.data.repository.BluetoothScenarioController;
import com.tormetix.together.data.repository.ScenarioRepository;
import com.tormetix.together.utils.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBluetoothScenarioControllerFactory implements Factory<BluetoothScenarioController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ScenarioRepository> scenarioRepositoryProvider;

  public AppModule_ProvideBluetoothScenarioControllerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.scenarioRepositoryProvider = scenarioRepositoryProvider;
  }

  @Override
  public BluetoothScenarioController get() {
    // Dependencies are fetched anew on each call; whether they are shared depends on how their
    // providers are scoped.
    return provideBluetoothScenarioController(module, contextProvider.get(), appExecutorsProvider.get(), scenarioRepositoryProvider.get());
  }

  public static AppModule_ProvideBluetoothScenarioControllerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<ScenarioRepository> scenarioRepositoryProvider) {
    // Stores the module and the three providers without resolving any of them.
    return new AppModule_ProvideBluetoothScenarioControllerFactory(module, contextProvider, appExecutorsProvider, scenarioRepositoryProvider);
  }

  public static BluetoothScenarioController provideBluetoothScenarioController(AppModule instance,
      Context context, AppExecutors appExecutors, ScenarioRepository scenarioRepository) {
    // checkNotNull turns a null result into a NullPointerException with this message, because the
    // provider method is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideBluetoothScenarioController(context, appExecutors, scenarioRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
