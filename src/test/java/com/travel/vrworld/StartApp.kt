package com.travel.vrworld

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.YoutubeDataApiServer

/**
 * The README's start command, left out of the tests: it starts the YouTube Data API stand-in,
 * points the app at it, starts IntroActivity, follows it to MainActivity and prints the rows that
 * the main screen lists. It checks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StartApp {
    @Test
    fun start() {
        System.setProperty("youtube.api", "http://127.0.0.1:${YoutubeDataApiServer.start().address.port}")
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.main_list)
        println("MainActivity lists:")
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            val title = listOf(R.id.title, R.id.title_black).map { row.findViewById<TextView?>(it) }
                .firstOrNull { it?.visibility == View.VISIBLE } ?: row as TextView
            println("  ${title.text}")
        }
    }
}
