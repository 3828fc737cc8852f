/*
 * Shows the Quran screen: two tabs, all surahs with search and bookmarks. A reader replaces the
 * whole screen while QuranViewModel.reader is non-null. Lists come from the view model's flows.
 * Taps call view-model methods, openSurah, toggleBookmark and the reader controls, which change
 * those flows and so the screen. The reader shows a failure text, a loading text, or the verses as
 * cards sized by the stored font sizes.
 */
package com.example.kiblasalat.presentation.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kiblasalat.R
import com.example.kiblasalat.data.database.SurahEntity
import com.example.kiblasalat.presentation.viewmodel.QuranViewModel
import com.example.kiblasalat.presentation.viewmodel.ReaderState

@Composable
fun QuranScreen(viewModel: QuranViewModel) {
    val reader by viewModel.reader.collectAsStateWithLifecycle()
    // Saved across configuration changes; 0 is all surahs and 1 is bookmarks, matching the list
    // order below.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    // The early return comes after rememberSaveable, so the chosen tab is still there when the
    // reader closes.
    reader?.let {
        SurahReader(viewModel, it)
        return
    }
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.quran_title), Modifier.padding(16.dp), style = MaterialTheme.typography.headlineMedium)
        TabRow(selectedTabIndex = tab) {
            // The forEach index is the tab value that the branch below tests.
            listOf(R.string.all_surahs_tab, R.string.bookmarks_tab).forEachIndexed { index, title ->
                Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(title)) })
            }
        }
        if (tab == 0) SurahList(viewModel) else BookmarkList(viewModel)
    }
}

@Composable
private fun SurahList(viewModel: QuranViewModel) {
    // The field shows this query; each edit goes back through onSearchQueryChange, and surahs
    // follows it.
    val query by viewModel.searchQuery.collectAsStateWithLifecycle()
    val surahs by viewModel.surahs.collectAsStateWithLifecycle()
    val bookmarks by viewModel.bookmarks.collectAsStateWithLifecycle()
    OutlinedTextField(
        value = query,
        onValueChange = viewModel::onSearchQueryChange,
        modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("search"),
        placeholder = searchPlaceholderLambda,
        leadingIcon = searchIconLambda,
        trailingIcon = if (query.isEmpty()) null else {
            { IconButton(onClick = { viewModel.onSearchQueryChange("") }, content = clearIconLambda) }
        },
        singleLine = true
    )
    // A null list shows nothing; the message needs a loaded, empty result and a non-empty query.
    if (surahs?.isEmpty() == true && query.isNotEmpty()) {
        Text(stringResource(R.string.no_surahs_found), Modifier.padding(16.dp))
    }
    LazyColumn {
        // Keyed by surah id so rows keep their identity when the list is filtered.
        items(surahs.orEmpty(), key = { it.id }) { surah ->
            SurahRow(surah, Modifier.clickable { viewModel.openSurah(surah.id) }) {
                // Tagged bookmark_<id> for tests; a tap adds or removes the id.
                IconButton(onClick = { viewModel.toggleBookmark(surah.id) }, Modifier.testTag("bookmark_${surah.id}")) {
                    // The filled icon means the id is in the bookmark set.
                    Icon(
                        if (surah.id in bookmarks) Icons.Default.Bookmark else Icons.Default.BookmarkBorder,
                        contentDescription = "Bookmark",
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }
    }
}

@Composable
private fun BookmarkList(viewModel: QuranViewModel) {
    val surahs by viewModel.bookmarkedSurahs.collectAsStateWithLifecycle()
    // Shown only when the list has loaded (non-null) and is empty.
    if (surahs?.isEmpty() == true) Text(stringResource(R.string.no_bookmarks_desc), Modifier.padding(16.dp))
    LazyColumn {
        items(surahs.orEmpty(), key = { it.id }) { surah ->
            SurahRow(surah, Modifier) {
                IconButton(onClick = { viewModel.openSurah(surah.id) }, content = readSurahIconLambda)
                IconButton(onClick = { viewModel.toggleBookmark(surah.id) }, content = removeBookmarkIconLambda)
            }
        }
    }
}

@Composable
private fun SurahRow(surah: SurahEntity, modifier: Modifier, actions: @Composable () -> Unit) {
    // The caller's modifier comes first, so a clickable from SurahList covers the padding too.
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("${surah.id}", Modifier.padding(end = 12.dp), fontWeight = FontWeight.Bold)
        Column(Modifier.weight(1f)) {
            Text(surah.englishName, fontWeight = FontWeight.Bold)
            // The translated name, then the verse count.
            Text("${surah.englishNameTranslation} · ${surah.totalAyahs}", style = MaterialTheme.typography.bodySmall)
        }
        Text(surah.name, Modifier.padding(horizontal = 8.dp), fontSize = 20.sp)
        actions()
    }
}

/**
 * Shows one open surah: a bar with back, play or pause, and stop, then the verses.
 */
@Composable
private fun SurahReader(viewModel: QuranViewModel, state: ReaderState) {
    val arabicSize by viewModel.arabicFontSize.collectAsStateWithLifecycle()
    val translationSize by viewModel.translationFontSize.collectAsStateWithLifecycle()
    val playing by viewModel.isPlaying.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = viewModel::closeReader) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            // Empty title while the content is still loading.
            Text(state.content?.surah?.englishName ?: "", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            Button(onClick = viewModel::togglePlayback) {
                // The label follows isPlaying: pause while audio plays, play otherwise.
                Text(stringResource(if (playing) R.string.pause_audio else R.string.play_audio))
            }
            IconButton(onClick = viewModel::stopRecitation, content = stopRecitationIconLambda)
        }
        when {
            // Order matters: failed wins; otherwise null content means the download is still
            // running.
            state.failed -> Text(stringResource(R.string.download_failed), Modifier.padding(16.dp))
            state.content == null -> Text(stringResource(R.string.downloading), Modifier.padding(16.dp))
            else -> LazyColumn {
                // Keyed by verse number, which must be unique within the surah.
                items(state.content.ayahs, key = { it.number }) { ayah ->
                    Card(Modifier.fillMaxWidth().padding(8.dp)) {
                        Column(Modifier.padding(12.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("${ayah.number}", Modifier.weight(1f), fontWeight = FontWeight.Bold)
                                IconButton(onClick = { viewModel.copyAyah(ayah) }, Modifier.testTag("copy_${ayah.number}"), content = copyIconLambda)
                            }
                            // Verse text at the stored Arabic size, aligned to the end of the
                            // line.
                            Text(ayah.text, Modifier.fillMaxWidth(), fontSize = arabicSize.sp, textAlign = TextAlign.End)
                            Text(ayah.translation, fontSize = translationSize.sp)
                        }
                    }
                }
            }
        }
    }
}
