/*
 * Registers, under the ScanFragment class key, the factory for that fragment's injector
 * subcomponent used by Dagger Android.
 */
package com.tormetix.together.di;

import com.tormetix.together.view.fragment.ScanFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeScanFragment {
  private FragmentBuildersModule_ContributeScanFragment() {}

  /**
   * Adds the factory to the injector map keyed by ScanFragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(ScanFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScanFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so ScanFragment is injected only from bindings its parent components already
   * provide.
   */
  @Subcomponent
  public interface ScanFragmentSubcomponent extends AndroidInjector<ScanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScanFragment> {}
  }
}
