/*
 * Supplies a ScenarioRepository for injection by passing a Context from its provider to
 * AppModule's provider method and refusing a null result.
 */
package com.tormetix.together.di;

import android.content.Context;

import com.tormetix.together.data.repository.ScenarioRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideScenarioRepositoryFactory implements Factory<ScenarioRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideScenarioRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScenarioRepository get() {
    // Resolves the context on every call, so each call invokes AppModule again unless this factory
    // is wrapped in a scope.
    return provideScenarioRepository(module, contextProvider.get());
  }

  public static AppModule_ProvideScenarioRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideScenarioRepositoryFactory(module, contextProvider);
  }

  public static ScenarioRepository provideScenarioRepository(AppModule instance, Context context) {
    // A null from AppModule becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideScenarioRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
