/*
 * Supplies fixed Compose content for slot parameters of the Quran screen: one placeholder text and
 * several icons. Because they are top-level vals, each lambda is created once, and the same
 * instance is reused on every recomposition instead of being rebuilt by each caller.
 */
package com.example.kiblasalat.presentation.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val searchPlaceholderLambda: @Composable () -> Unit = {
    Text("Search Surah name...")
}

/**
 * A null content description marks this icon as decorative, so accessibility services skip it.
 */
internal val searchIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Search, contentDescription = null)
}

internal val clearIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, contentDescription = "Clear")
}

/**
 * The tint is read from MaterialTheme when the lambda runs, so it follows the enclosing theme.
 */
internal val readSurahIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.OpenInNew,
        contentDescription = "Read Surah",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

internal val removeBookmarkIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Bookmark,
        contentDescription = "Remove Bookmark",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

/**
 * Uses a fixed ARGB color at 18dp, so the icon keeps its tint when the theme's color scheme
 * changes.
 */
internal val copyIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.ContentCopy,
        contentDescription = "Copy",
        modifier = Modifier.size(18.dp),
        tint = Color(0xFFC5A880)
    )
}

internal val stopRecitationIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Stop,
        contentDescription = "Stop Recitation",
        modifier = Modifier.size(18.dp),
        tint = Color.Red
    )
}
