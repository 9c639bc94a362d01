/*
 * Registers, under the RunningScenarioFragment class key, the factory that creates that fragment's
 * injector subcomponent, so Dagger Android can inject it.
 */
package com.tormetix.together.di;

import com.tormetix.together.view.fragment.RunningScenarioFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeRunningScenarioFragment {
  private FragmentBuildersModule_ContributeRunningScenarioFragment() {}

  /**
   * Keyed by the fragment's class, this entry is what Dagger Android finds when the fragment asks
   * to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(RunningScenarioFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RunningScenarioFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so every dependency of the fragment must come from its parent components.
   */
  @Subcomponent
  public interface RunningScenarioFragmentSubcomponent extends AndroidInjector<RunningScenarioFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RunningScenarioFragment> {}
  }
}
