/*
 * Keeps the help articles in a Preferences DataStore as one JSON string. fetchArticles asks the
 * service for help texts and, on success, stores the body as JSON. articlesFlow re-reads that
 * string on each change to the store and turns it into a list sorted by title.
 */
package com.sydadex.alphaguide.redesign.help

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import com.sydadex.alphaguide.utils.logInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HelpRepository(private val context: Context, private val marketRepositoryContract: MarketRepositoryContract,
                     private val aladinServiceContract: AladinServiceContract,) {
    companion object Keys {
        val articlesDataKey = stringPreferencesKey("articles_data")
    }

    private val Context.helpDataStore: DataStore<Preferences> by preferencesDataStore(name = "help_data_store")
    /**
     * Emits null when nothing is stored yet or the stored JSON fails to parse, so callers can tell
     * "no cache" apart from an empty list.
     */
    val articlesFlow = context.helpDataStore.data.map { preferences ->
        preferences[articlesDataKey]?.let { parseArticles(it) }
    }

    suspend fun fetchArticles() {
        val response = aladinServiceContract.aladinService.helpTexts("application/bmw.aladin.server.v11+json")
        // A failed response or an empty body leaves the stored articles untouched, and exceptions
        // from the call are not caught here.
        if (response.isSuccessful) {
            response.body()?.let { articles ->
                storeArticles(articles)
            }
        }
    }


    fun appendToArticles(underlying: List<ContentfulArticle>?): List<Article> {
        // Null input becomes an empty list, and titles are compared ignoring case, so "apps" sorts
        // before "Battery".
        return underlying?.toMutableList().orEmpty().sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title }).onEach {
            logInfo(this, it.title)
        }
    }

    private suspend fun storeArticles(data: List<ContentfulArticle>) {
        val json = Gson().toJson(data)
        context.helpDataStore.edit {
            it[articlesDataKey] = json
        }
    }

    fun parseArticles(json: String): List<Article>? {
        return try {
            val typeToken = object : TypeToken<List<ContentfulArticle>>() {}.type
            // Gson yields null for the JSON text null, and appendToArticles turns that into an
            // empty list rather than null.
            val underlying: List<ContentfulArticle>? = Gson().fromJson(json, typeToken)
            this.appendToArticles(underlying)
        } catch (e: Exception) {
            null
        }
    }
}
