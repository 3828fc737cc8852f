package com.example.kiblasalat.presentation.viewmodel;

public final class PrayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match PrayerViewModel's fully qualified name, which serves as the map key.
   */
  public static String lazyClassKeyName = "com.example.kiblasalat.presentation.viewmodel.PrayerViewModel";

  // Keeps the key class's type referenced.
  static PrayerViewModel keepFieldType;
}
