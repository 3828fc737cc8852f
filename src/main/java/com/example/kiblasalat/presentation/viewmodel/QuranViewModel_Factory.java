/*
 * Builds QuranViewModel objects from providers for three Quran use cases, a SettingsRepository, a
 * QuranRepository and a Context. create saves the six providers without calling them. Every get
 * call asks each provider for one value and passes all six to newInstance, which runs the
 * constructor. Context comes last here, while the Onboarding, Qibla and Settings factories take it
 * first.
 */
package com.example.kiblasalat.presentation.viewmodel;

import android.content.Context;

import com.example.kiblasalat.domain.repository.QuranRepository;
import com.example.kiblasalat.domain.repository.SettingsRepository;
import com.example.kiblasalat.domain.usecase.GetQuranSurahListUseCase;
import com.example.kiblasalat.domain.usecase.GetSurahWithAyahsUseCase;
import com.example.kiblasalat.domain.usecase.ToggleBookmarkUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QuranViewModel_Factory implements Factory<QuranViewModel> {
  private final Provider<GetQuranSurahListUseCase> getQuranSurahListUseCaseProvider;

  private final Provider<GetSurahWithAyahsUseCase> getSurahWithAyahsUseCaseProvider;

  private final Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<QuranRepository> quranRepositoryProvider;

  /**
   * Held with the other providers but read last in get.
   */
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create.
   */
  private QuranViewModel_Factory(Provider<GetQuranSurahListUseCase> getQuranSurahListUseCaseProvider,
      Provider<GetSurahWithAyahsUseCase> getSurahWithAyahsUseCaseProvider,
      Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<QuranRepository> quranRepositoryProvider, Provider<Context> contextProvider) {
    this.getQuranSurahListUseCaseProvider = getQuranSurahListUseCaseProvider;
    this.getSurahWithAyahsUseCaseProvider = getSurahWithAyahsUseCaseProvider;
    this.toggleBookmarkUseCaseProvider = toggleBookmarkUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.quranRepositoryProvider = quranRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the order written
   * and any side effects of obtaining a dependency happen in that order; a new QuranViewModel
   * comes back each time.
   */
  @Override
  public QuranViewModel get() {
    return newInstance(getQuranSurahListUseCaseProvider.get(), getSurahWithAyahsUseCaseProvider.get(), toggleBookmarkUseCaseProvider.get(), settingsRepositoryProvider.get(), quranRepositoryProvider.get(), contextProvider.get());
  }

  public static QuranViewModel_Factory create(
      Provider<GetQuranSurahListUseCase> getQuranSurahListUseCaseProvider,
      Provider<GetSurahWithAyahsUseCase> getSurahWithAyahsUseCaseProvider,
      Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<QuranRepository> quranRepositoryProvider, Provider<Context> contextProvider) {
    return new QuranViewModel_Factory(getQuranSurahListUseCaseProvider, getSurahWithAyahsUseCaseProvider, toggleBookmarkUseCaseProvider, settingsRepositoryProvider, quranRepositoryProvider, contextProvider);
  }

  /**
   * Arguments go to the constructor positionally, in the same order as these parameters. Changing
   * the constructor's parameter list means updating this method, get, create and the private
   * constructor together.
   */
  public static QuranViewModel newInstance(GetQuranSurahListUseCase getQuranSurahListUseCase,
      GetSurahWithAyahsUseCase getSurahWithAyahsUseCase,
      ToggleBookmarkUseCase toggleBookmarkUseCase, SettingsRepository settingsRepository,
      QuranRepository quranRepository, Context context) {
    return new QuranViewModel(getQuranSurahListUseCase, getSurahWithAyahsUseCase, toggleBookmarkUseCase, settingsRepository, quranRepository, context);
  }
}
