/*
 * Runs a keyword search against the YouTube Data API in two requests. The search request yields
 * snippets and video ids. A videos request for those ids then supplies durations. The results are
 * merged into VideoItem objects in search order. The shared get helper builds each request URL
 * from the current base address and returns the response's items array.
 */
package com.travel.vrworld

import android.content.Context
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder

/**
 * Client of the YouTube Data API v3. The system property "youtube.api" sets its address; the
 * real API is the default.
 */
class YoutubeConnector(private val context: Context) {

    // Returns null when the search fails.
    fun search(keywords: String): List<VideoItem>? {
        return try {
            val key = context.getString(R.string.youtube_api_key)
            // Keywords are URL-encoded, so "new york" is sent as q=new+york, and at most
            // MAX_RESULTS snippets come back.
            val results = get("search?part=snippet&type=video&maxResults=$MAX_RESULTS&q=${URLEncoder.encode(keywords, "UTF-8")}&key=$key")
            val snippets = (0 until results.length()).map { results.getJSONObject(it) }
            val ids = snippets.map { it.getJSONObject("id").getString("videoId") }

            val details = get("videos?part=contentDetails&id=${ids.joinToString(",")}&key=$key")
            val durations = (0 until details.length()).map { details.getJSONObject(it) }
                .associate { it.getString("id") to it.getJSONObject("contentDetails").getString("duration") }

            // getValue throws when the videos reply lacks an id from the search, and the catch
            // below turns that into a null result.
            snippets.mapIndexed { i, item ->
                val snippet = item.getJSONObject("snippet")
                VideoItem(
                    ids[i],
                    snippet.getString("title"),
                    snippet.getString("channelTitle"),
                    durations.getValue(ids[i]),
                    snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun get(query: String) =
        JSONObject(URL("${System.getProperty("youtube.api", API)}/$query").readText()).getJSONArray("items")

    companion object {
        private const val API = "https://www.googleapis.com/youtube/v3"
        private const val MAX_RESULTS = 10
    }
}
