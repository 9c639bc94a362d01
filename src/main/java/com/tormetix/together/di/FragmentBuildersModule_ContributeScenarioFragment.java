/*
 * Registers the injector factory for NewScenarioFragment under that class key, even though this
 * holder's name refers to a scenario fragment.
 */
package com.tormetix.together.di;

import com.tormetix.together.view.fragment.NewScenarioFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeScenarioFragment {
  private FragmentBuildersModule_ContributeScenarioFragment() {}

  /**
   * The class key must match the fragment's runtime class exactly for Dagger Android to find this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(NewScenarioFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewScenarioFragmentSubcomponent.Factory builder);

  /**
   * With no modules of its own, NewScenarioFragment is injected only from bindings its parent
   * components provide.
   */
  @Subcomponent
  public interface NewScenarioFragmentSubcomponent extends AndroidInjector<NewScenarioFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewScenarioFragment> {}
  }
}
