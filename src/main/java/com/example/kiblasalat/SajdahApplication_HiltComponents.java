/*
 * Defines the app's Dagger component tree. SingletonC is the root, with ServiceC and
 * ActivityRetainedC beneath it. ActivityC and ViewModelC sit under the retained component,
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. Each small builder
 * module declares one child through its subcomponents attribute and binds that child's Builder to
 * the matching generic Hilt builder type, which lets a parent create the child without knowing its
 * concrete class. The five view models are wired in two halves: their KeyModules go in
 * ActivityRetainedC and their BindsModules in ViewModelC.
 */
package com.example.kiblasalat;

import com.example.kiblasalat.di.DIModules;
import com.example.kiblasalat.presentation.viewmodel.OnboardingViewModel_HiltModules;
import com.example.kiblasalat.presentation.viewmodel.PrayerViewModel_HiltModules;
import com.example.kiblasalat.presentation.viewmodel.QiblaViewModel_HiltModules;
import com.example.kiblasalat.presentation.viewmodel.QuranViewModel_HiltModules;
import com.example.kiblasalat.presentation.viewmodel.SettingsViewModel_HiltModules;
import com.example.kiblasalat.receiver.AdhanReceiver;
import com.example.kiblasalat.service.AdhanAlarmHelper;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class SajdahApplication_HiltComponents {
  /**
   * The private constructor blocks instantiation, so the class serves only as a namespace for the
   * nested components and modules.
   */
  private SajdahApplication_HiltComponents() {
  }

  /**
   * SingletonC installs this module, which makes ServiceC a direct child of the root component.
   */
  @dagger.Module(
      subcomponents = SajdahApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Abstract delegation: whoever asks for a ServiceComponentBuilder receives ServiceC's builder,
     * and no method body is needed.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC installs this module, so the retained component is a child of the root and can
   * reach every singleton binding.
   */
  @dagger.Module(
      subcomponents = SajdahApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the retained component's builder under the generic ActivityRetainedComponentBuilder
     * type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so every ActivityC is created beneath a retained
   * component, not directly beneath the root.
   */
  @dagger.Module(
      subcomponents = SajdahApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC also installs this module, which makes ViewModelC a sibling of ActivityC.
   * View models therefore see retained-scope bindings but not activity bindings.
   */
  @dagger.Module(
      subcomponents = SajdahApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, so plain views are injected under an activity.
   */
  @dagger.Module(
      subcomponents = SajdahApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, so fragments are children of their activity's component.
   */
  @dagger.Module(
      subcomponents = SajdahApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC installs this module, so views attached to a fragment get a component below that
   * fragment.
   */
  @dagger.Module(
      subcomponents = SajdahApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component that lives for the whole application. It combines the application-context
   * module, the project's DIModules, the fragment-context flag module and the two root-level
   * builder modules. Both Singleton annotations are present, so bindings scoped with either the
   * jakarta or the javax form are accepted here.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DIModules.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public static abstract class SingletonC implements SajdahApplication_GeneratedInjector,
      AdhanReceiver.ReceiverEntryPoint,
      AdhanAlarmHelper.AlarmEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * With no modules of its own, ServiceC resolves every binding from SingletonC.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * The parent builds this component only through the ServiceComponentBuilder contract.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Retained scope for an activity. It holds the lifecycle and SavedStateHandle modules and the
   * key modules that register the five view models. Bindings marked ActivityRetainedScoped are
   * shared by every ActivityC and ViewModelC created under one instance.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PrayerViewModel_HiltModules.KeyModule.class,
          QiblaViewModel_HiltModules.KeyModule.class,
          QuranViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          SettingsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound above as the ActivityRetainedComponentBuilder that the root hands out.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Because this component implements MainActivity_GeneratedInjector, MainActivity is injected
   * here. It can use activity, retained and singleton bindings, and it supplies the default
   * view-model factories to the activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained through the ActivityComponentBuilder binding in ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the binds modules that provide the actual instances for the same five view models whose
   * keys ActivityRetainedC registers. Adding a view model means adding its module to both lists.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PrayerViewModel_HiltModules.BindsModule.class,
          QiblaViewModel_HiltModules.BindsModule.class,
          QuranViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound as the ViewModelComponentBuilder that the view-model factory uses to create this
    // component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Declares no modules, so views under an activity resolve everything from ActivityC and its
   * ancestors.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Obtained through the ViewComponentBuilder binding in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityC that serves fragments, including their default view-model factories, and
   * exposes the builder for fragment-hosted views.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Obtained through the FragmentComponentBuilder binding in FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Deepest component in the tree, resolving bindings from FragmentC upward.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained through the ViewWithFragmentComponentBuilder binding in
     * ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
