/*
 * Gives each listed fragment type its own injector, which MainActivity's subcomponent installs. A
 * new injected fragment needs a method here and must implement Injectable, because AppInjector
 * only injects fragments marked that way. Only the return type matters, since the methods are
 * never called.
 */
package com.tormetix.together.di

import com.tormetix.together.view.fragment.NewScenarioFragment
import com.tormetix.together.view.fragment.NewVideoScenarioFragment
import com.tormetix.together.view.fragment.OperationsFragment
import com.tormetix.together.view.fragment.RunningScenarioFragment
import com.tormetix.together.view.fragment.ScanFragment
import com.tormetix.together.view.fragment.SettingsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The fragments that activities inject; each method stands for its generated
 * FragmentBuildersModule_Contribute* module.
 */
@Suppress("unused")
@Module
abstract class FragmentBuildersModule {
    /**
     * Fields are written in onFragmentCreated, so they are not yet set inside the fragment's own
     * onCreate.
     */
    @ContributesAndroidInjector
    abstract fun contributeOperationsFragment(): OperationsFragment

    @ContributesAndroidInjector
    abstract fun contributeSettingsFragment(): SettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeScanFragment(): ScanFragment

    @ContributesAndroidInjector
    abstract fun contributeScenarioFragment(): NewScenarioFragment

    @ContributesAndroidInjector
    abstract fun contributeRunningScenarioFragment(): RunningScenarioFragment

    @ContributesAndroidInjector
    abstract fun contributeNewVideoScenarioFragment(): NewVideoScenarioFragment
}
