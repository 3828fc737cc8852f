/*
 * Ties PrayerViewModel into Hilt's view-model maps. KeyModule contributes a key-set entry under
 * the class's LazyClassKey, and BindsModule maps that same key to the injected PrayerViewModel as
 * a ViewModel. Both annotations name PrayerViewModel, so the key-set entry and the binding line
 * up.
 */
package com.example.kiblasalat.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrayerViewModel_HiltModules {
  private PrayerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PrayerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PrayerViewModel.class)
    public abstract ViewModel binds(PrayerViewModel vm);
  }
}
