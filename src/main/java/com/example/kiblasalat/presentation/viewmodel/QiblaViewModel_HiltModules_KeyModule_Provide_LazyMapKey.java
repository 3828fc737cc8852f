package com.example.kiblasalat.presentation.viewmodel;

public final class QiblaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match QiblaViewModel's fully qualified name, which serves as the map key.
   */
  public static String lazyClassKeyName = "com.example.kiblasalat.presentation.viewmodel.QiblaViewModel";

  // Keeps the key class's type referenced.
  static QiblaViewModel keepFieldType;
}
