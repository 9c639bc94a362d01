/*
 * Registers, under the NewVideoScenarioFragment class key, the factory that creates that
 * fragment's injector subcomponent, so Dagger Android can inject the fragment.
 */
package com.tormetix.together.di;

import com.tormetix.together.view.fragment.NewVideoScenarioFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeNewVideoScenarioFragment {
  private FragmentBuildersModule_ContributeNewVideoScenarioFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NewVideoScenarioFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewVideoScenarioFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules of its own, so the fragment receives only bindings its parent components
   * already provide.
   */
  @Subcomponent
  public interface NewVideoScenarioFragmentSubcomponent extends AndroidInjector<NewVideoScenarioFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewVideoScenarioFragment> {}
  }
}
