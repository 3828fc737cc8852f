/*
 * Single-method contract through which SingletonC injects dependencies into a SajdahApplication.
 */
package com.example.kiblasalat;

public interface SajdahApplication_GeneratedInjector {
  void injectSajdahApplication(SajdahApplication sajdahApplication);
}
