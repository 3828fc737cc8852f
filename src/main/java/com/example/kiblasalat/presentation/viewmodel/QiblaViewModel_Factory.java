/*
 * Builds QiblaViewModel objects from providers of a Context, a SettingsRepository and a
 * CalculateQiblaAngleUseCase. create only records the providers. get asks each one for a value,
 * context first, and hands the three to newInstance, which calls the constructor. Code already
 * holding the dependencies can call newInstance directly.
 */
package com.example.kiblasalat.presentation.viewmodel;

import android.content.Context;

import com.example.kiblasalat.domain.repository.SettingsRepository;
import com.example.kiblasalat.domain.usecase.CalculateQiblaAngleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QiblaViewModel_Factory implements Factory<QiblaViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<CalculateQiblaAngleUseCase> calculateQiblaAngleUseCaseProvider;

  private QiblaViewModel_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CalculateQiblaAngleUseCase> calculateQiblaAngleUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.calculateQiblaAngleUseCaseProvider = calculateQiblaAngleUseCaseProvider;
  }

  /**
   * Nothing is cached: each call yields a fresh QiblaViewModel built from whatever the providers
   * return at that moment.
   */
  @Override
  public QiblaViewModel get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get(), calculateQiblaAngleUseCaseProvider.get());
  }

  public static QiblaViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CalculateQiblaAngleUseCase> calculateQiblaAngleUseCaseProvider) {
    return new QiblaViewModel_Factory(contextProvider, settingsRepositoryProvider, calculateQiblaAngleUseCaseProvider);
  }

  /**
   * Parameters are forwarded positionally, so their order has to follow the QiblaViewModel
   * constructor.
   */
  public static QiblaViewModel newInstance(Context context, SettingsRepository settingsRepository,
      CalculateQiblaAngleUseCase calculateQiblaAngleUseCase) {
    return new QiblaViewModel(context, settingsRepository, calculateQiblaAngleUseCase);
  }
}
