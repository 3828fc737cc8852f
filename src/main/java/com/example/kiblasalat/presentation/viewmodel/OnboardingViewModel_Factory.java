/*
 * Builds OnboardingViewModel objects from a Context provider and a SettingsRepository provider.
 * create only stores the two providers, so neither is queried until get runs. get then pulls one
 * value from each and passes them to newInstance, which calls the constructor. Code that already
 * holds both dependencies can skip the providers and call newInstance.
 */
package com.example.kiblasalat.presentation.viewmodel;

import android.content.Context;

import com.example.kiblasalat.domain.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private OnboardingViewModel_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * A new view model comes back on every call.
   */
  @Override
  public OnboardingViewModel get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new OnboardingViewModel_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static OnboardingViewModel newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new OnboardingViewModel(context, settingsRepository);
  }
}
