/*
 * Creates a ScenarioRepository from a single Context dependency, either by resolving a stored
 * provider in get or directly from a given Context in newInstance.
 */
package com.tormetix.together.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScenarioRepository_Factory implements Factory<ScenarioRepository> {
  private final Provider<Context> contextProvider;

  public ScenarioRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("RedundantCast")
  public ScenarioRepository get() {
    // The Context is looked up on each call, and each call yields a separate repository.
    return new ScenarioRepository(contextProvider.get());
  }

  public static ScenarioRepository_Factory create(Provider<Context> contextProvider) {
    return new ScenarioRepository_Factory(contextProvider);
  }

  public static ScenarioRepository newInstance(Context context) {
    return new ScenarioRepository(context);
  }
}
