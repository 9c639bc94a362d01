/*
 * The singleton application graph. The builder must receive the Application before build, because
 * AppModule derives the Context from it, and inject fills MainApplication. The two activity
 * modules register each activity's injector factory.
 */
package com.tormetix.together.di

import android.app.Application
import com.tormetix.together.MainApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        ActivityModule_ContributeMainActivity::class,
        ActivityModule_ContributeVideoActivity::class
    ]
)
interface AppComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(mainApplication: MainApplication)
}
