/*
 * Application class whose base builds the root component and injects the application.
 */
package com.example.kiblasalat

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class SajdahApplication : Hilt_SajdahApplication()
