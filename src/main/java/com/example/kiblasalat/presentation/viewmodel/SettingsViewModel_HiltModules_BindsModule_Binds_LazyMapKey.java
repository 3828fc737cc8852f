/*
 * Stores, as a string, the class name that keys BindsModule's binds entry.
 */
package com.example.kiblasalat.presentation.viewmodel;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.kiblasalat.presentation.viewmodel.SettingsViewModel";

  // Keeps the key class's type referenced.
  static SettingsViewModel keepFieldType;
}
