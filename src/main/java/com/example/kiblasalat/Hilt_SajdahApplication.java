/*
 * Holds the app's root dependency component and injects the application object from it. The
 * component is built with the application itself as its context, through the supplier handed to
 * the manager. onCreate injects before calling super.
 */
package com.example.kiblasalat;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of SajdahApplication: builds the root component on first use and injects the
 * application from it in onCreate.
 */
public abstract class Hilt_SajdahApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Keeps injection to a single run even if hiltInternalInject is called again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerSajdahApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_SajdahApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means injected fields are already set when a subclass's onCreate continues
    // past its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((SajdahApplication_GeneratedInjector) generatedComponent()).injectSajdahApplication(UnsafeCasts.<SajdahApplication>unsafeCast(this));
    }
  }
}
