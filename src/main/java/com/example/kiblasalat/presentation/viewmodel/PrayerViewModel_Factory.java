/*
 * Builds PrayerViewModel objects from providers of a LocationProvider, a SettingsRepository and a
 * GetPrayerTimesUseCase. create stores the three providers without calling them. Each get then
 * draws one value from each provider, in constructor order, and passes them to newInstance, which
 * invokes the constructor. newInstance can also be called directly when the three dependencies are
 * already at hand.
 */
package com.example.kiblasalat.presentation.viewmodel;

import com.example.kiblasalat.data.location.LocationProvider;
import com.example.kiblasalat.domain.repository.SettingsRepository;
import com.example.kiblasalat.domain.usecase.GetPrayerTimesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrayerViewModel_Factory implements Factory<PrayerViewModel> {
  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider;

  private PrayerViewModel_Factory(Provider<LocationProvider> locationProviderProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider) {
    this.locationProviderProvider = locationProviderProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.getPrayerTimesUseCaseProvider = getPrayerTimesUseCaseProvider;
  }

  /**
   * Each call returns a separate PrayerViewModel; whether the three dependencies are shared across
   * calls depends on what their providers return.
   */
  @Override
  public PrayerViewModel get() {
    return newInstance(locationProviderProvider.get(), settingsRepositoryProvider.get(), getPrayerTimesUseCaseProvider.get());
  }

  public static PrayerViewModel_Factory create(
      Provider<LocationProvider> locationProviderProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider) {
    return new PrayerViewModel_Factory(locationProviderProvider, settingsRepositoryProvider, getPrayerTimesUseCaseProvider);
  }

  /**
   * Arguments go to the constructor positionally, so their order must match the PrayerViewModel
   * constructor.
   */
  public static PrayerViewModel newInstance(LocationProvider locationProvider,
      SettingsRepository settingsRepository, GetPrayerTimesUseCase getPrayerTimesUseCase) {
    return new PrayerViewModel(locationProvider, settingsRepository, getPrayerTimesUseCase);
  }
}
