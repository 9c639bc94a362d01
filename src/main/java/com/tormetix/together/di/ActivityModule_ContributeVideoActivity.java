/*
 * Registers, under the VideoActivity class key, the factory that creates VideoActivity's injector
 * subcomponent, which also includes FragmentBuildersModule.
 */
package com.tormetix.together.di;

import com.tormetix.together.view.activity.VideoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds the injector factory for VideoActivity
 */
@dagger.Module(subcomponents = ActivityModule_ContributeVideoActivity.VideoActivitySubcomponent.class)
public abstract class ActivityModule_ContributeVideoActivity {

    private ActivityModule_ContributeVideoActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(VideoActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VideoActivitySubcomponent.Factory builder);

    /**
     * Including FragmentBuildersModule makes those fragment injector bindings available within
     * VideoActivity's subcomponent.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface VideoActivitySubcomponent extends AndroidInjector<VideoActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VideoActivity> {}

    }

}
