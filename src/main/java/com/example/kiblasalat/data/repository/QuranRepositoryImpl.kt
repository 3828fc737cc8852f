/*
 * Serves the surah list from Room and fetches a surah's verses over HTTP as JSON. getAyahs reads
 * the current base URL setting once and downloads the chapter file on the IO dispatcher. It then
 * maps each element of the verses array to an Ayah, in array order. Network and JSON errors are
 * passed on to the caller.
 */
package com.example.kiblasalat.data.repository

import com.example.kiblasalat.data.database.SurahDao
import com.example.kiblasalat.data.database.SurahEntity
import com.example.kiblasalat.domain.model.Ayah
import com.example.kiblasalat.domain.repository.QuranRepository
import com.example.kiblasalat.domain.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/**
 * Surahs come from the database; verses from chapters/en/<id>.json under the base URL setting.
 */
class QuranRepositoryImpl(
    private val surahDao: SurahDao,
    private val settingsRepository: SettingsRepository
) : QuranRepository {
    override fun getAllSurahs(): Flow<List<SurahEntity>> = surahDao.getAllSurahs()

    override fun getSurah(id: Int): Flow<SurahEntity?> = surahDao.getSurahById(id)

    override fun searchSurahs(pattern: String): Flow<List<SurahEntity>> = surahDao.searchSurahs(pattern)

    override suspend fun getAyahs(surahId: Int): List<Ayah> {
        // trimEnd removes trailing slashes, so the joined URL has exactly one slash even though
        // the default base already ends with one.
        val base = settingsRepository.quranBaseUrl.first().trimEnd('/')
        val text = withContext(Dispatchers.IO) { URL("$base/chapters/en/$surahId.json").readText() }
        val verses = JSONObject(text).getJSONArray("verses")
        return (0 until verses.length()).map { i ->
            val verse = verses.getJSONObject(i)
            Ayah(verse.getInt("id"), verse.getString("text"), verse.getString("translation"))
        }
    }

    /**
     * %03d pads the id to three digits, so surah 7 becomes 007.mp3.
     */
    override fun audioUrl(surahId: Int): String = "https://server8.mp3quran.net/afs/%03d.mp3".format(surahId)
}
