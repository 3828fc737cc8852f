/*
 * Single-method contract through which ActivityC injects dependencies into a MainActivity.
 */
package com.example.kiblasalat;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
