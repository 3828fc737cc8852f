/*
 * Builds SettingsViewModel objects from a Context provider and a SettingsRepository provider.
 * create keeps both providers without calling them. get fetches one value from each and passes
 * them to newInstance, which runs the constructor, so each get returns a new view model.
 */
package com.example.kiblasalat.presentation.viewmodel;

import android.content.Context;

import com.example.kiblasalat.domain.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsViewModel_Factory(contextProvider, settingsRepositoryProvider);
  }

  /**
   * Callable directly when both dependencies are already available, bypassing the providers.
   */
  public static SettingsViewModel newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new SettingsViewModel(context, settingsRepository);
  }
}
