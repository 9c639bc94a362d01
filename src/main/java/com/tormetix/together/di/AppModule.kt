/*
 * Supplies the app-wide singletons: the Application as Context, the default SharedPreferences, and
 * a repository chain. In that chain one ScenarioRepository feeds both Bluetooth controllers, and
 * BluetoothRepository joins the two controllers. Each is built once per component, on first
 * request.
 */
package com.tormetix.together.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.tormetix.together.data.repository.BluetoothFileController
import com.tormetix.together.data.repository.BluetoothRepository
import com.tormetix.together.data.repository.BluetoothScenarioController
import com.tormetix.together.data.repository.ScenarioRepository
import com.tormetix.together.utils.AppExecutors
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {
    /**
     * The Context is the Application itself, so it lives as long as the process rather than an
     * activity.
     */
    @Singleton
    @Provides
    fun provideContext(application: Application): Context = application

    @Singleton
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * One instance, shared by the file controller and the scenario controller.
     */
    @Singleton
    @Provides
    fun provideScenarioRepository(context: Context) = ScenarioRepository(context)

    @Singleton
    @Provides
    fun provideBluetoothFileController(context: Context, scenarioRepository: ScenarioRepository) =
        BluetoothFileController(context, scenarioRepository)

    @Singleton
    @Provides
    fun provideBluetoothScenarioController(
        context: Context,
        appExecutors: AppExecutors,
        scenarioRepository: ScenarioRepository
    ) = BluetoothScenarioController(context, appExecutors, scenarioRepository)

    @Singleton
    @Provides
    fun provideBluetoothRepository(
        context: Context,
        bluetoothFileController: BluetoothFileController,
        bluetoothScenarioController: BluetoothScenarioController
    ) = BluetoothRepository(bluetoothFileController, bluetoothScenarioController)
}
