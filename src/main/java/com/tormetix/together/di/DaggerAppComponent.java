/*
 * Builds and holds the app-wide object graph for Dagger dependency injection, then hands those
 * objects to the application, two activities and six fragment kinds. A caller gets a Builder from
 * builder(), supplies the Application and calls build(), which runs initialize() once to wire
 * every provider field in dependency order. inject(MainApplication) then gives the application a
 * dispatching injector keyed by activity class. Each activity subcomponent in turn gives its
 * activity a dispatching injector keyed by activity and fragment classes. Every activity and
 * fragment draws its repositories, executors and view-model factory from the same provider fields
 * of the enclosing component, so those objects are shared across screens.
 */
package com.tormetix.together.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.tormetix.together.MainApplication;
import com.tormetix.together.MainApplication_MembersInjector;
import com.tormetix.together.data.repository.BluetoothFileController;
import com.tormetix.together.data.repository.BluetoothRepository;
import com.tormetix.together.data.repository.BluetoothScenarioController;
import com.tormetix.together.data.repository.ScenarioRepository;
import com.tormetix.together.data.repository.SettingsRepository;
import com.tormetix.together.data.repository.SettingsRepository_Factory;
import com.tormetix.together.utils.AppExecutors;
import com.tormetix.together.utils.AppExecutors_Factory;
import com.tormetix.together.view.activity.MainActivity;
import com.tormetix.together.view.activity.MainActivity_MembersInjector;
import com.tormetix.together.view.activity.VideoActivity;
import com.tormetix.together.view.activity.VideoActivity_MembersInjector;
import com.tormetix.together.view.fragment.NewScenarioFragment;
import com.tormetix.together.view.fragment.NewScenarioFragment_MembersInjector;
import com.tormetix.together.view.fragment.NewVideoScenarioFragment;
import com.tormetix.together.view.fragment.NewVideoScenarioFragment_MembersInjector;
import com.tormetix.together.view.fragment.OperationsFragment;
import com.tormetix.together.view.fragment.OperationsFragment_MembersInjector;
import com.tormetix.together.view.fragment.RunningScenarioFragment;
import com.tormetix.together.view.fragment.RunningScenarioFragment_MembersInjector;
import com.tormetix.together.view.fragment.ScanFragment;
import com.tormetix.together.view.fragment.ScanFragment_MembersInjector;
import com.tormetix.together.view.fragment.SettingsFragment;
import com.tormetix.together.view.fragment.SettingsFragment_MembersInjector;
import com.tormetix.together.view.viewmodel.OperationsViewModel;
import com.tormetix.together.view.viewmodel.OperationsViewModel_Factory;
import com.tormetix.together.view.viewmodel.RunningScenarioViewModel;
import com.tormetix.together.view.viewmodel.RunningScenarioViewModel_Factory;
import com.tormetix.together.view.viewmodel.ScenarioViewModel;
import com.tormetix.together.view.viewmodel.ScenarioViewModel_Factory;
import com.tormetix.together.view.viewmodel.SettingsViewModel;
import com.tormetix.together.view.viewmodel.SettingsViewModel_Factory;
import com.tormetix.together.view.viewmodel.VideoScenarioViewModel;
import com.tormetix.together.view.viewmodel.VideoScenarioViewModel_Factory;
import com.tormetix.together.view.viewmodel.ViewModelFactory;
import com.tormetix.together.view.viewmodel.ViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Raw Provider casts in the map builders put concrete factory and view-model providers into maps
 * with a wider value type, so unchecked and rawtypes warnings are silenced for the whole class.
 * One instance owns one set of cached singletons, so each call to build() produces an independent
 * graph.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Class-keyed map of the five view-model providers. It is assigned inline while the view-model
  // factory is built in initialize(), so it stays null until that statement runs.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Not wrapped in DoubleCheck, so each get() constructs a new RunningScenarioViewModel, though
  // every one of them receives the single cached ScenarioRepository.
  private Provider<RunningScenarioViewModel> runningScenarioViewModelProvider;

  private Provider<ScenarioViewModel> scenarioViewModelProvider;

  // Returns a new MainActivity subcomponent factory on every get(), and nothing is cached. Each
  // activity injection therefore works through its own freshly created subcomponent.
  private Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  // Same uncached pattern as the MainActivity entry, used for VideoActivity lookups in both the
  // application-level and the activity-level maps.
  private Provider<ActivityModule_ContributeVideoActivity.VideoActivitySubcomponent.Factory> videoActivitySubcomponentFactoryProvider;

  // Always returns the exact Application passed to the Builder. It is the root of the Context,
  // SharedPreferences and settings chain built in initialize().
  private Provider<Application> applicationProvider;

  // Cached Context derived from the Application. It is passed to SharedPreferences, the scenario
  // repository, both Bluetooth controllers, OperationsViewModel and the Bluetooth repository.
  private Provider<Context> provideContextProvider;

  // Cached file controller, built from Context and the scenario repository. It is shared by
  // OperationsViewModel and the Bluetooth repository.
  private Provider<BluetoothFileController> provideBluetoothFileControllerProvider;

  // Cached scenario controller, built from Context, the shared executors and the scenario
  // repository. Its consumers are the same two as the file controller's.
  private Provider<BluetoothScenarioController> provideBluetoothScenarioControllerProvider;

  // Not cached, so each get() builds a new OperationsViewModel from four cached inputs: Context,
  // both Bluetooth controllers and the scenario repository.
  private Provider<OperationsViewModel> operationsViewModelProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Cached settings repository. MainActivity and every SettingsViewModel receive this one object.
  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<VideoScenarioViewModel> videoScenarioViewModelProvider;

  // Cached, so every fragment that asks for a view-model factory receives this same
  // ViewModelFactory instance.
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  // Cached Bluetooth repository built from Context and both controllers. It is injected into
  // OperationsFragment and ScanFragment under either activity.
  private Provider<BluetoothRepository> provideBluetoothRepositoryProvider;

  // Cached ScenarioRepository. It feeds four view models, both Bluetooth controllers,
  // VideoActivity and OperationsFragment.
  private Provider<ScenarioRepository> provideScenarioRepositoryProvider;

  // Cached AppExecutors with no inputs. It is shared by MainActivity, VideoActivity, the scenario
  // controller and three fragment kinds.
  private Provider<AppExecutors> appExecutorsProvider;

  // Private, so Builder.build() is the only way in. All wiring finishes inside this constructor,
  // before any inject method can run.
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {

    initialize(appModuleParam, applicationParam);

  }

  // Callers chain application(...) and then build() on the returned Builder. Skipping
  // application() makes build() fail.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new two-entry map on each call, keying MainActivity and VideoActivity to the
  // providers of their subcomponent factories. The raw casts let those narrower factory types sit
  // under the common AndroidInjector.Factory value type.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(

) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(VideoActivity.class, (Provider) videoActivitySubcomponentFactoryProvider).build();
  }

  // Combines the class-keyed map and an empty string-keyed map into a new
  // DispatchingAndroidInjector. Because the string map is empty, only the two activity classes
  // above can be resolved; an object of any other class finds no factory here.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(

) {

    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), 

              Collections.<String, Provider<AndroidInjector.Factory<?>>> emptyMap()

      );

  }

  // The order here matters. Each factory keeps the provider references it receives when it is
  // created, so every provider must already be assigned when it is passed in. Nested assignments,
  // such as provideContextProvider inside the settings chain and provideScenarioRepositoryProvider
  // inside the running-scenario statement, set those fields just before later statements read
  // them. Moving a reader above its assignment would give a factory a null provider.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {

    // Anonymous provider that creates a new factory on each get(). Because the factory is an inner
    // class, it can reach this component's providers.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {  @Override public ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory get() {    return new MainActivitySubcomponentFactory();  }};

    this.videoActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeVideoActivity.VideoActivitySubcomponent.Factory>() {  @Override public ActivityModule_ContributeVideoActivity.VideoActivitySubcomponent.Factory get() {    return new VideoActivitySubcomponentFactory();  }};

    // Read this from the inside out: the Application instance feeds a cached Context, which feeds
    // cached SharedPreferences, which feeds a cached SettingsRepository. Under each DoubleCheck
    // wrapper, the first get() computes the value and later calls return that same object.
    // MainActivity and SettingsViewModel therefore see one repository.
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider = InstanceFactory.create(applicationParam)))))));

    // AppExecutors has no inputs, so it can be built on its own here. It must be assigned before
    // the scenario controller statement, which passes it on.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());

    // Assigns the cached scenario repository inline and reuses it for the view model. The
    // view-model provider itself is left unwrapped, so each request yields a new view model.
    // Example: two get() calls give two RunningScenarioViewModel objects that hold the same
    // repository.
    this.runningScenarioViewModelProvider = RunningScenarioViewModel_Factory.create(provideScenarioRepositoryProvider = DoubleCheck.provider(AppModule_ProvideScenarioRepositoryFactory.create(appModuleParam, provideContextProvider)));

    // Relies on provideScenarioRepositoryProvider having been set by the previous statement.
    // Swapping these two statements would hand this factory null.
    this.scenarioViewModelProvider = ScenarioViewModel_Factory.create(provideScenarioRepositoryProvider);

    // The file controller depends on Context and the scenario repository, and both are assigned
    // above.
    this.provideBluetoothFileControllerProvider = DoubleCheck.provider(AppModule_ProvideBluetoothFileControllerFactory.create(appModuleParam, provideContextProvider, provideScenarioRepositoryProvider));

    // The scenario controller also takes the shared executors, which is why appExecutorsProvider
    // is set earlier in this method.
    this.provideBluetoothScenarioControllerProvider = DoubleCheck.provider(AppModule_ProvideBluetoothScenarioControllerFactory.create(appModuleParam, provideContextProvider, appExecutorsProvider, provideScenarioRepositoryProvider));

    // Must follow both controller assignments. Each OperationsViewModel is created fresh on get()
    // but reuses the cached controllers.
    this.operationsViewModelProvider = OperationsViewModel_Factory.create(provideContextProvider, provideBluetoothFileControllerProvider, provideBluetoothScenarioControllerProvider, provideScenarioRepositoryProvider);

    // The settings view model draws only on the settings repository from the first chain.
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(settingsRepositoryProvider);

    // Unwrapped like the other scenario view models: each request gets a new
    // VideoScenarioViewModel holding the shared repository.
    this.videoScenarioViewModelProvider = VideoScenarioViewModel_Factory.create(provideScenarioRepositoryProvider);

    // Collects the five view-model providers into a class-keyed map provider (sized for 5), stores
    // it inline in mapOfClassOfAndProviderOfViewModelProvider, and wraps the resulting factory in
    // DoubleCheck. This must come after all five view-model assignments, because the map captures
    // their references as they stand at this point.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5).put(RunningScenarioViewModel.class, (Provider) runningScenarioViewModelProvider).put(ScenarioViewModel.class, (Provider) scenarioViewModelProvider).put(OperationsViewModel.class, (Provider) operationsViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(VideoScenarioViewModel.class, (Provider) videoScenarioViewModelProvider).build()));

    // Placed last because it needs both Bluetooth controllers. No other statement in initialize()
    // reads it, so its position matters only relative to those two.
    this.provideBluetoothRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBluetoothRepositoryFactory.create(appModuleParam, provideContextProvider, provideBluetoothFileControllerProvider, provideBluetoothScenarioControllerProvider));

  }

  // Called once the application object exists. It sets the application's dispatching injector, and
  // all later activity injection starts from that injector.
  @Override
  public void inject(MainApplication application) {
    injectMainApplication(application);
  }

  // Builds a new DispatchingAndroidInjector on each call and writes it into the application. The
  // returned instance only allows chaining; inject() discards it.
  private MainApplication injectMainApplication(MainApplication instance) {
    MainApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Because this is an inner class, each subcomponent it creates can read the enclosing
  // component's cached providers.
  private final class MainActivitySubcomponentFactory implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeMainActivity.MainActivitySubcomponent create(MainActivity activity) {
      // checkNotNull throws NullPointerException for a null activity, so a subcomponent is never
      // built around null.
      checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  // Same pattern for VideoActivity: a null check, then a new VideoActivitySubcomponentImpl on each
  // call.
  private final class VideoActivitySubcomponentFactory implements ActivityModule_ContributeVideoActivity.VideoActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeVideoActivity.VideoActivitySubcomponent create(VideoActivity activity) {
      checkNotNull(activity);
      return new VideoActivitySubcomponentImpl(activity);
    }
  }

  // Per-MainActivity scope. It holds providers for six fragment subcomponent factories and builds
  // the fragment-level dispatching injector. Every object it injects still comes from the
  // enclosing component's cached or uncached providers.
  private final class MainActivitySubcomponentImpl implements ActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * One provider per fragment kind, filled by initialize() in the constructor. Each get()
     * returns a new factory.
     */
    private Provider<FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.Factory> operationsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.Factory> scanFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.Factory> newScenarioFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.Factory> runningScenarioFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.Factory> newVideoScenarioFragmentSubcomponentFactoryProvider;

    /**
     * The fields must be filled here, before injectMainActivity builds the map that reads them.
     */
    private MainActivitySubcomponentImpl(MainActivity activity) {

      initialize(activity);

    }

    /**
     * Eight entries: the two activity factories reused from the outer component plus this
     * subcomponent's six fragment factories. Example: a ScanFragment lookup resolves to
     * scanFragmentSubcomponentFactoryProvider, whose factory builds a ScanFragmentSubcomponentImpl
     * nested in this MainActivity subcomponent.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(

) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider).put(VideoActivity.class, (Provider) DaggerAppComponent.this.videoActivitySubcomponentFactoryProvider).put(OperationsFragment.class, (Provider) operationsFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(ScanFragment.class, (Provider) scanFragmentSubcomponentFactoryProvider).put(NewScenarioFragment.class, (Provider) newScenarioFragmentSubcomponentFactoryProvider).put(RunningScenarioFragment.class, (Provider) runningScenarioFragmentSubcomponentFactoryProvider).put(NewVideoScenarioFragment.class, (Provider) newVideoScenarioFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Wraps the eight-entry map in a new DispatchingAndroidInjector typed for Fragment, built
     * again on each call. The string-keyed map is empty, so only these classes resolve.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment(

) {

      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), 

              Collections.<String, Provider<AndroidInjector.Factory<?>>> emptyMap()

      );

    }

    /**
     * None of the six providers depends on another, so their order here does not matter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity activity) {

      this.operationsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.Factory get() {    return new OperationsFragmentSubcomponentFactory();  }};

      this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get() {    return new SettingsFragmentSubcomponentFactory();  }};

      this.scanFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.Factory get() {    return new ScanFragmentSubcomponentFactory();  }};

      this.newScenarioFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.Factory get() {    return new NewScenarioFragmentSubcomponentFactory();  }};

      this.runningScenarioFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.Factory get() {    return new RunningScenarioFragmentSubcomponentFactory();  }};

      this.newVideoScenarioFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.Factory get() {    return new NewVideoScenarioFragmentSubcomponentFactory();  }};

    }

    /**
     * Entry point for the activity. It fills three members of MainActivity.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets the fragment injector first, then the shared SettingsRepository and AppExecutors. Both
     * come from cached providers, so every MainActivity gets the same two objects.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectSettingsRepository(instance, DaggerAppComponent.this.settingsRepositoryProvider.get());
      MainActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.this.appExecutorsProvider.get());
      return instance;
    }

    /**
     * Inner class of the MainActivity subcomponent, so fragments created under MainActivity get
     * subcomponents tied to it. A null fragment is rejected by checkNotNull.
     */
    private final class OperationsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent create(OperationsFragment fragment) {
        checkNotNull(fragment);
        return new OperationsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Creates a new settings-fragment subcomponent per call after the null check.
     */
    private final class SettingsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(SettingsFragment fragment) {
        checkNotNull(fragment);
        return new SettingsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Creates a new scan-fragment subcomponent per call after the null check.
     */
    private final class ScanFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent create(ScanFragment fragment) {
        checkNotNull(fragment);
        return new ScanFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The factory type comes from the ContributeScenarioFragment module even though it serves
     * NewScenarioFragment; the pairing is made by type, not by name.
     */
    private final class NewScenarioFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent create(NewScenarioFragment fragment) {
        checkNotNull(fragment);
        return new NewScenarioFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Creates a new running-scenario subcomponent per call after the null check.
     */
    private final class RunningScenarioFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent create(RunningScenarioFragment fragment) {
        checkNotNull(fragment);
        return new RunningScenarioFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Creates a new video-scenario subcomponent per call after the null check.
     */
    private final class NewVideoScenarioFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent create(NewVideoScenarioFragment fragment) {
        checkNotNull(fragment);
        return new NewVideoScenarioFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no fields. Every value it supplies comes from the outer component's providers.
     */
    private final class OperationsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent {
      private OperationsFragmentSubcomponentImpl(OperationsFragment fragment) {


      }

      @Override
      public void inject(OperationsFragment fragment) {
        injectOperationsFragment(fragment);
      }

      /**
       * Gives the fragment the shared view-model factory, Bluetooth repository and scenario
       * repository. All three providers are cached, so repeated injections see identical objects.
       */
      private OperationsFragment injectOperationsFragment(OperationsFragment instance) {
        OperationsFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        OperationsFragment_MembersInjector.injectBluetoothRepository(instance, DaggerAppComponent.this.provideBluetoothRepositoryProvider.get());
        OperationsFragment_MembersInjector.injectScenarioRepository(instance, DaggerAppComponent.this.provideScenarioRepositoryProvider.get());
        return instance;
      }
    }

    private final class SettingsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {


      }

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }

      /**
       * Only the view-model factory is injected. The SettingsViewModel it can lead to reads the
       * cached SettingsRepository.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class ScanFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent {
      private ScanFragmentSubcomponentImpl(ScanFragment fragment) {


      }

      @Override
      public void inject(ScanFragment fragment) {
        injectScanFragment(fragment);
      }

      /**
       * ScanFragment receives only the cached Bluetooth repository and no view-model factory.
       */
      private ScanFragment injectScanFragment(ScanFragment instance) {
        ScanFragment_MembersInjector.injectBluetoothRepository(instance, DaggerAppComponent.this.provideBluetoothRepositoryProvider.get());
        return instance;
      }
    }

    private final class NewScenarioFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent {
      private NewScenarioFragmentSubcomponentImpl(NewScenarioFragment fragment) {


      }

      @Override
      public void inject(NewScenarioFragment fragment) {
        injectNewScenarioFragment(fragment);
      }

      private NewScenarioFragment injectNewScenarioFragment(NewScenarioFragment instance) {
        // NewScenarioFragment, RunningScenarioFragment and NewVideoScenarioFragment all receive
        // the same factory and executors.
        NewScenarioFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        NewScenarioFragment_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.this.appExecutorsProvider.get());
        return instance;
      }
    }

    private final class RunningScenarioFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent {
      private RunningScenarioFragmentSubcomponentImpl(RunningScenarioFragment fragment) {


      }

      @Override
      public void inject(RunningScenarioFragment fragment) {
        injectRunningScenarioFragment(fragment);
      }

      private RunningScenarioFragment injectRunningScenarioFragment(RunningScenarioFragment instance) {
        // The factory is cached, but the RunningScenarioViewModel provider in its map is not, so
        // each request through it yields a new view model.
        RunningScenarioFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        RunningScenarioFragment_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.this.appExecutorsProvider.get());
        return instance;
      }
    }

    private final class NewVideoScenarioFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent {
      private NewVideoScenarioFragmentSubcomponentImpl(NewVideoScenarioFragment fragment) {


      }

      @Override
      public void inject(NewVideoScenarioFragment fragment) {
        injectNewVideoScenarioFragment(fragment);
      }

      private NewVideoScenarioFragment injectNewVideoScenarioFragment(NewVideoScenarioFragment instance) {
        // Receives the same factory and executors as the other scenario fragments.
        NewVideoScenarioFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        NewVideoScenarioFragment_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.this.appExecutorsProvider.get());
        return instance;
      }
    }
  }

  // Mirrors the MainActivity subcomponent for VideoActivity. It has the same six fragment
  // factories and the same eight-entry map, but its inner classes are distinct types tied to this
  // subcomponent. The activity itself receives the scenario repository instead of the settings
  // repository.
  private final class VideoActivitySubcomponentImpl implements ActivityModule_ContributeVideoActivity.VideoActivitySubcomponent {
    /**
     * Same six provider kinds as in MainActivitySubcomponentImpl, set by this class's own
     * initialize().
     */
    private Provider<FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.Factory> operationsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.Factory> scanFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.Factory> newScenarioFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.Factory> runningScenarioFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.Factory> newVideoScenarioFragmentSubcomponentFactoryProvider;

    /**
     * The fields must be assigned here, before injectVideoActivity builds the fragment map.
     */
    private VideoActivitySubcomponentImpl(VideoActivity activity) {

      initialize(activity);

    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(

) {
      // Same key set as the MainActivity version. Only the fragment factory providers differ,
      // because they belong to this subcomponent.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider).put(VideoActivity.class, (Provider) DaggerAppComponent.this.videoActivitySubcomponentFactoryProvider).put(OperationsFragment.class, (Provider) operationsFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(ScanFragment.class, (Provider) scanFragmentSubcomponentFactoryProvider).put(NewScenarioFragment.class, (Provider) newScenarioFragmentSubcomponentFactoryProvider).put(RunningScenarioFragment.class, (Provider) runningScenarioFragmentSubcomponentFactoryProvider).put(NewVideoScenarioFragment.class, (Provider) newVideoScenarioFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment(

) {

      // A new Fragment-typed dispatching injector on each call. It resolves only the eight classes
      // listed above.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), 

              Collections.<String, Provider<AndroidInjector.Factory<?>>> emptyMap()

      );

    }

    @SuppressWarnings("unchecked")
    private void initialize(final VideoActivity activity) {

      this.operationsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.Factory get() {    return new OperationsFragmentSubcomponentFactory();  }};

      this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get() {    return new SettingsFragmentSubcomponentFactory();  }};

      this.scanFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.Factory get() {    return new ScanFragmentSubcomponentFactory();  }};

      this.newScenarioFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.Factory get() {    return new NewScenarioFragmentSubcomponentFactory();  }};

      this.runningScenarioFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.Factory get() {    return new RunningScenarioFragmentSubcomponentFactory();  }};

      this.newVideoScenarioFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.Factory>() {  @Override public FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.Factory get() {    return new NewVideoScenarioFragmentSubcomponentFactory();  }};

    }

    /**
     * Entry point for the activity. It fills three members of VideoActivity.
     */
    @Override
    public void inject(VideoActivity activity) {
      injectVideoActivity(activity);
    }

    private VideoActivity injectVideoActivity(VideoActivity instance) {
      // Sets the fragment injector, then the cached ScenarioRepository and AppExecutors. This is
      // the same repository object that OperationsFragment and the scenario view models hold.
      VideoActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      VideoActivity_MembersInjector.injectScenarioRepository(instance, DaggerAppComponent.this.provideScenarioRepositoryProvider.get());
      VideoActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.this.appExecutorsProvider.get());
      return instance;
    }

    /**
     * Fragments hosted under VideoActivity get subcomponents nested in this class, not in the
     * MainActivity one.
     */
    private final class OperationsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent create(OperationsFragment fragment) {
        checkNotNull(fragment);
        return new OperationsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Null check, then a new settings subcomponent per call.
     */
    private final class SettingsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(SettingsFragment fragment) {
        checkNotNull(fragment);
        return new SettingsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Null check, then a new scan subcomponent per call.
     */
    private final class ScanFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent create(ScanFragment fragment) {
        checkNotNull(fragment);
        return new ScanFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Null check, then a new new-scenario subcomponent per call.
     */
    private final class NewScenarioFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent create(NewScenarioFragment fragment) {
        checkNotNull(fragment);
        return new NewScenarioFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Null check, then a new running-scenario subcomponent per call.
     */
    private final class RunningScenarioFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent create(RunningScenarioFragment fragment) {
        checkNotNull(fragment);
        return new RunningScenarioFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Null check, then a new video-scenario subcomponent per call.
     */
    private final class NewVideoScenarioFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent create(NewVideoScenarioFragment fragment) {
        checkNotNull(fragment);
        return new NewVideoScenarioFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OperationsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeOperationsFragment.OperationsFragmentSubcomponent {
      private OperationsFragmentSubcomponentImpl(OperationsFragment fragment) {


      }

      @Override
      public void inject(OperationsFragment fragment) {
        injectOperationsFragment(fragment);
      }

      /**
       * Same three cached objects as under MainActivity, so an OperationsFragment sees identical
       * repositories whichever activity hosts it.
       */
      private OperationsFragment injectOperationsFragment(OperationsFragment instance) {
        OperationsFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        OperationsFragment_MembersInjector.injectBluetoothRepository(instance, DaggerAppComponent.this.provideBluetoothRepositoryProvider.get());
        OperationsFragment_MembersInjector.injectScenarioRepository(instance, DaggerAppComponent.this.provideScenarioRepositoryProvider.get());
        return instance;
      }
    }

    private final class SettingsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {


      }

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }

      /**
       * Only the shared view-model factory is injected.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class ScanFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeScanFragment.ScanFragmentSubcomponent {
      private ScanFragmentSubcomponentImpl(ScanFragment fragment) {


      }

      @Override
      public void inject(ScanFragment fragment) {
        injectScanFragment(fragment);
      }

      /**
       * Only the cached Bluetooth repository is injected.
       */
      private ScanFragment injectScanFragment(ScanFragment instance) {
        ScanFragment_MembersInjector.injectBluetoothRepository(instance, DaggerAppComponent.this.provideBluetoothRepositoryProvider.get());
        return instance;
      }
    }

    private final class NewScenarioFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeScenarioFragment.NewScenarioFragmentSubcomponent {
      private NewScenarioFragmentSubcomponentImpl(NewScenarioFragment fragment) {


      }

      @Override
      public void inject(NewScenarioFragment fragment) {
        injectNewScenarioFragment(fragment);
      }

      private NewScenarioFragment injectNewScenarioFragment(NewScenarioFragment instance) {
        // Shared factory and executors, identical to the MainActivity path.
        NewScenarioFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        NewScenarioFragment_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.this.appExecutorsProvider.get());
        return instance;
      }
    }

    private final class RunningScenarioFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeRunningScenarioFragment.RunningScenarioFragmentSubcomponent {
      private RunningScenarioFragmentSubcomponentImpl(RunningScenarioFragment fragment) {


      }

      @Override
      public void inject(RunningScenarioFragment fragment) {
        injectRunningScenarioFragment(fragment);
      }

      private RunningScenarioFragment injectRunningScenarioFragment(RunningScenarioFragment instance) {
        // Shared factory and executors, identical to the MainActivity path.
        RunningScenarioFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        RunningScenarioFragment_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.this.appExecutorsProvider.get());
        return instance;
      }
    }

    private final class NewVideoScenarioFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeNewVideoScenarioFragment.NewVideoScenarioFragmentSubcomponent {
      private NewVideoScenarioFragmentSubcomponentImpl(NewVideoScenarioFragment fragment) {


      }

      @Override
      public void inject(NewVideoScenarioFragment fragment) {
        injectNewVideoScenarioFragment(fragment);
      }

      private NewVideoScenarioFragment injectNewVideoScenarioFragment(NewVideoScenarioFragment instance) {
        // Shared factory and executors, identical to the MainActivity path.
        NewVideoScenarioFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        NewVideoScenarioFragment_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.this.appExecutorsProvider.get());
        return instance;
      }
    }
  }

  // Collects the one required input. application() can be called again to replace the value before
  // build().
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application fails here with a NullPointerException rather than later during
      // injection.
      this.application = checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, so a component never
      // exists without its Application.
      checkBuilderRequirement(application, Application.class);
      // Creates a new AppModule on each build. Every DoubleCheck cache belongs to the returned
      // component, so building twice yields two separate sets of singletons.
      return new DaggerAppComponent(new AppModule(), application);
    }
  }
}
