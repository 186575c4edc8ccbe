// Plain stand-in for the YouTube Android Player API, which no registry here serves: only the
// members that the app calls. It plays nothing; initialize succeeds unless a test sets `result` to
// a failure, and the view keeps the id of the video last cued.
package com.google.android.youtube.player

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class YouTubeBaseActivity : Activity()

enum class YouTubeInitializationResult { SUCCESS, SERVICE_MISSING }

interface YouTubePlayer {
    fun cueVideo(videoId: String)

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }
}

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), YouTubePlayer.Provider {
    var cuedVideoId: String? = null

    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        if (result != YouTubeInitializationResult.SUCCESS) return listener.onInitializationFailure(this, result)
        listener.onInitializationSuccess(this, object : YouTubePlayer {
            override fun cueVideo(videoId: String) {
                cuedVideoId = videoId
            }
        }, false)
    }

    companion object {
        var result = YouTubeInitializationResult.SUCCESS
    }
}
