/*
 * Searches YouTube for a keyword and shows the results as a thumbnail list above a player.
 * onCreate attaches the adapter, then starts a search using the intent's "title" extra. When
 * results arrive, the first result's id goes into videoId before the player view is initialized.
 * The success callback then cues that id. videoId is the state shared by the search, the click
 * handler and the player callback.
 */
package com.travel.vrworld

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class YoutubeDetailActivity: YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    var playerView: YouTubePlayerView? = null
    var videoId: String = ""
    /**
     * Read on first use in onCreate, and null when the intent has no "title" extra.
     */
    private val text by lazy {
        intent.getStringExtra("title")
    }

    val groupAdapter = com.xwray.groupie.GroupAdapter<GroupieViewHolder>()
    /**
     * Assigned only in onInitializationSuccess, so readers must check isInitialized.
     */
    lateinit var player: YouTubePlayer

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, youTubePlayer: YouTubePlayer?, wasRestored: Boolean) {
        // A restored player keeps its own state, so a video is cued only on a fresh start.
        if (!wasRestored) {
            if (youTubePlayer != null) {
                player = youTubePlayer
            }
            youTubePlayer?.cueVideo(videoId)
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        // Shows the failure result as text, with no retry.
        Toast.makeText(this, "$result", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_detail)

        findViewById<RecyclerView>(R.id.video_list).adapter = groupAdapter

        searchOnYoutube(this, text ?: "vr travel")

        groupAdapter.setOnItemClickListener { item, view ->
            val videoItem = item as ItemVideoThumb
            videoId = videoItem.getVideoItemData().id ?: ""
            // Before onInitializationSuccess assigns player, the success callback cues videoId.
            if (::player.isInitialized) player.cueVideo(videoId)
        }
    }

    // Searches on a background thread; results are shown on the UI thread and the first one is loaded into the player.
    private fun searchOnYoutube(activity: Activity, keywords: String) {
        Thread {
            val list = YoutubeConnector(activity).search(keywords)
            activity.runOnUiThread {
                // A null result list adds nothing and leaves the player uninitialized.
                list?.forEachIndexed { index, item ->
                    groupAdapter.add(ItemVideoThumb(item))
                    // Only the first result triggers initialization, so the player starts once,
                    // with that item's id, or with an empty id if that id is null.
                    if (index == 0) {
                        videoId = item.id ?: ""
                        playerView = findViewById(R.id.player_view)
                        playerView?.initialize("YOUR_YOUTUBE_API_KEY", this)
                    }
                }
            }
        }.start()
    }

}
