/*
 * Robolectric tests that drive the main screen through its real views and check its rows, the
 * intents it starts and the dialogs it shows. JUnit builds a new instance for each test, so every
 * test starts from a freshly set-up MainActivity. Posted and delayed work runs only when the main
 * looper shadow is idled or advanced. nextStartedActivity hands out started intents one at a time,
 * and gives null when none is queued.
 */
package com.travel.vrworld

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val list = main.findViewById<RecyclerView>(R.id.main_list)
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * For a hidden title, takeIf gives null and null.toString() yields the string "null", so the
     * in-array checks below fail instead of matching.
     */
    private fun titleOf(row: View, id: Int) = row.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text.toString()

    @Test
    fun introOpensMainAfterTheFrontAd() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // setup() runs create through resume and nothing is idled afterwards, so MainActivity must
        // already be started and the intro finishing when setup returns.
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun firstPageShowsTenCountriesThenLastItemAcrossTheRow() {
        val countries = main.resources.getStringArray(R.array.country)
        // Eleven rows: ten place rows, then the item_last row at position 10.
        assertEquals(11, list.adapter!!.itemCount)
        assertEquals(R.layout.item_last, list.adapter!!.getItemViewType(10))
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(listOf(1, 2), listOf(spans.getSpanSize(9), spans.getSpanSize(10)))
        val row = list.getChildAt(0)
        assertTrue(titleOf(row, R.id.title_black) in countries)
        // Country rows show their name in title_black and hide title, while city rows below do the
        // reverse.
        assertEquals(View.GONE, row.findViewById<View>(R.id.title).visibility)
        assertNotNull(row.findViewById<MainImageView>(R.id.image).drawable)
    }

    @Test
    fun scrollingToLastItemLoadsTheNextPageAfterASecondUntilTheListRunsOut() {
        val adapter = list.adapter!!
        list.scrollToPosition(10)
        // Idling binds the last row, yet the count stays 11 until the one-second delay elapses.
        looper.idle()
        assertEquals(11, adapter.itemCount)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(13, adapter.itemCount)

        // Position 11 is now a place row and item_last sits at 12; reaching it and waiting a
        // second adds nothing, so the list has run out.
        list.scrollToPosition(12)
        looper.idle()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(13, adapter.itemCount)
        assertEquals(listOf(R.layout.item_text, R.layout.item_last), listOf(11, 12).map { adapter.getItemViewType(it) })
    }

    @Test
    fun cityAndCountryButtonsSwitchTheList() {
        main.findViewById<View>(R.id.btn_city).performClick()
        looper.idle()
        val cityRow = list.getChildAt(0)
        assertTrue(titleOf(cityRow, R.id.title) in main.resources.getStringArray(R.array.city))
        assertEquals(Color.WHITE, cityRow.findViewById<TextView>(R.id.title).currentTextColor)
        assertEquals(View.GONE, cityRow.findViewById<View>(R.id.title_black).visibility)

        main.findViewById<View>(R.id.btn_country).performClick()
        looper.idle()
        assertTrue(titleOf(list.getChildAt(0), R.id.title_black) in main.resources.getStringArray(R.array.country))
        // Returning to countries lists the first page again: ten rows plus item_last.
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    fun tappingAPlaceOrSubmittingASearchOpensItsVideos() {
        val row = list.getChildAt(0)
        row.performClick()
        val picked = shadowOf(main).nextStartedActivity
        assertEquals(YoutubeDetailActivity::class.java.name, picked.component?.className)
        // The extra prefixes the shown name with "vr travel ", as the search check at the end also
        // expects.
        assertEquals("vr travel ${titleOf(row, R.id.title_black)}", picked.getStringExtra("title"))
        list.scrollToPosition(10)
        looper.idle()
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, hence the
        // scroll and idle before tapping the last row.
        list.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        assertNull(shadowOf(main).nextStartedActivity)

        val search = main.findViewById<SearchView>(R.id.search_view)
        main.findViewById<View>(R.id.search_icon).performClick()
        assertFalse(search.isIconified)
        search.setQuery("", true)
        assertNull(shadowOf(main).nextStartedActivity)
        search.setQuery("paris", true)
        assertEquals("vr travel paris", shadowOf(main).nextStartedActivity.getStringExtra("title"))
    }

    @Test
    fun backShowsClosePopupThatRecommendsConfirmsOrFinishes() {
        fun popup(): ClosePopup? = main.supportFragmentManager.findFragmentByTag("alert_dialog") as ClosePopup?
        main.onBackPressed()
        looper.idle()
        popup()!!.requireView().findViewById<View>(R.id.recommend_txt).performClick()
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.travel.vrworld"))

        // Confirm only closes the popup and keeps the activity, while cancel finishes it.
        popup()!!.requireView().findViewById<View>(R.id.confirm).performClick()
        looper.idle()
        assertNull(popup())
        assertFalse(main.isFinishing)

        main.onBackPressed()
        looper.idle()
        popup()!!.requireView().findViewById<View>(R.id.cancel).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun progressIgnoresBackAndClosesOnDismissOrAfterThirtySeconds() {
        main.showProgress()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ProgressDialog && dialog.isShowing)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        main.dismissProgress()
        assertFalse(dialog.isShowing)

        // The checks below still use the first dialog object, so showProgress must reuse one
        // instance; it is still showing at 29 s and closes by itself at 30 s.
        main.showProgress()
        looper.idleFor(Duration.ofSeconds(29))
        assertTrue(dialog.isShowing)
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isShowing)
    }
}
