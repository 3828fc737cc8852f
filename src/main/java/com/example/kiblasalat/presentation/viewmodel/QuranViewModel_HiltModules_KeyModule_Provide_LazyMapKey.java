package com.example.kiblasalat.presentation.viewmodel;

public final class QuranViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match QuranViewModel's fully qualified name, which serves as the map key.
   */
  public static String lazyClassKeyName = "com.example.kiblasalat.presentation.viewmodel.QuranViewModel";

  // Keeps the key class's type referenced.
  static QuranViewModel keepFieldType;
}
