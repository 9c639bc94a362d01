/*
 * Registers, under the OperationsFragment class key, the factory that builds that fragment's
 * injector subcomponent for Dagger Android.
 */
package com.tormetix.together.di;

import com.tormetix.together.view.fragment.OperationsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeOperationsFragment {
  private FragmentBuildersModule_ContributeOperationsFragment() {}

  /**
   * Adds the factory to the class-keyed injector map; the private constructor above keeps the
   * holder class from being instantiated.
   */
  @Binds
  @IntoMap
  @ClassKey(OperationsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OperationsFragmentSubcomponent.Factory builder);

  /**
   * With no modules listed, the fragment can be injected only with bindings its parent components
   * already hold.
   */
  @Subcomponent
  public interface OperationsFragmentSubcomponent extends AndroidInjector<OperationsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OperationsFragment> {}
  }
}
