/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean: get autoboxes the result, and provide
 * forwards to the module method.
 */
package com.example.kiblasalat.presentation.viewmodel;

import dagger.internal.Factory;

public final class QiblaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QiblaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QiblaViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initializing this holder class builds the single instance lazily and only once.
   */
  private static final class InstanceHolder {
    static final QiblaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QiblaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
