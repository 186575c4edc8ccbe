package com.travel.vrworld

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.YoutubeDataApiServer

@RunWith(RobolectricTestRunner::class)
class YoutubeDetailActivityTest {
    private val server = YoutubeDataApiServer.start()
    private val api = "http://127.0.0.1:${server.address.port}/youtube/v3"

    @After
    fun stop() {
        server.stop(0)
        YouTubePlayerView.result = YouTubeInitializationResult.SUCCESS
    }

    // Waits for the background search: up to 5 s, or until rows are listed.
    private fun open(): YoutubeDetailActivity {
        System.setProperty("youtube.api", api)
        val activity = Robolectric.buildActivity(
            YoutubeDetailActivity::class.java, Intent().putExtra("title", "vr travel paris")
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.video_list)
        // At most 50 rounds of 100 ms each. Sleeping stops once rows appear, and every round idles
        // the main looper so that results posted by the background search get bound.
        repeat(50) {
            if (list.adapter!!.itemCount == 0) Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun listsTheMatchingVideosCuesTheFirstAndCuesATappedRow() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.video_list)
        val player = activity.findViewById<YouTubePlayerView>(R.id.player_view)
        assertEquals(2, list.adapter!!.itemCount)
        val rows = (0..1).map { list.getChildAt(it) }
        assertEquals("Paris VR travel: 360 walk along the Seine", rows[0].findViewById<TextView>(R.id.thumb_title).text)
        assertEquals("Wander 360", rows[0].findViewById<TextView>(R.id.thumb_artist).text)
        // Durations appear without zero padding, unlike the "1:02:03" from formatDuration.
        assertEquals(listOf("12:4", "1:2:3"), rows.map { it.findViewById<TextView>(R.id.duration).text.toString() })
        // The first result is cued without any tap.
        assertEquals("vrParis0001", player.cuedVideoId)

        rows[1].performClick()
        assertEquals("vrParis0002", player.cuedVideoId)
    }

    @Test
    fun tappingARowWhenThePlayerFailedToStartKeepsTheScreenOpen() {
        YouTubePlayerView.result = YouTubeInitializationResult.SERVICE_MISSING
        val activity = open()
        activity.findViewById<RecyclerView>(R.id.video_list).getChildAt(1).performClick()
        assertNull(activity.findViewById<YouTubePlayerView>(R.id.player_view).cuedVideoId)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aFailedSearchLeavesTheListEmptyAndTheScreenOpen() {
        // With the server already stopped, every request fails before the activity opens.
        server.stop(0)
        val activity = open()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.video_list).adapter!!.itemCount)
        assertFalse(activity.isFinishing)
    }
}
