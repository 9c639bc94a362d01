/*
 * Dagger members injector. Each injectMembers call asks the stored provider for a dispatching
 * injector and writes it into the application's androidInjector field. The static
 * injectAndroidInjector can also set that field directly from a given instance, without going
 * through a provider.
 */
package com.tormetix.together;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public MainApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<MainApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new MainApplication_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    MainApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(MainApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
