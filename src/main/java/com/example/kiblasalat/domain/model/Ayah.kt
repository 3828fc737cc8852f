/*
 * Plain data carriers for a verse and for a surah with its verses.
 */
package com.example.kiblasalat.domain.model

import com.example.kiblasalat.data.database.SurahEntity

data class Ayah(val number: Int, val text: String, val translation: String)

data class SurahWithAyahs(val surah: SurahEntity, val ayahs: List<Ayah>)
