/*
 * Keeps, as a string, the class name that BindsModule's map entry is keyed by.
 */
package com.example.kiblasalat.presentation.viewmodel;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.kiblasalat.presentation.viewmodel.OnboardingViewModel";

  // Keeps the key class's type referenced.
  static OnboardingViewModel keepFieldType;
}
