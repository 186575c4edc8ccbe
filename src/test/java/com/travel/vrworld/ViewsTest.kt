/*
 * Robolectric checks of single views and helpers outside any activity: CustomText inflated from
 * the item_text layout, a bare CustomFrameLayout measured at a fixed width, and ItemVideoThumb's
 * duration formatting.
 */
package com.travel.vrworld

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Duration

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun customTextDrawsItsOutlineFromTheLayoutAndKeepsItsColour() {
        val row = LayoutInflater.from(context).inflate(R.layout.item_text, null)
        val text = row.findViewById<CustomText>(R.id.title_black)
        text.setTextColor(0xFF000000.toInt())
        // Both checks come after a draw on a 100×100 bitmap, so they cover the paint state that
        // drawing leaves, not only what inflation set.
        text.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        assertEquals(4f, text.paint.strokeWidth)
        assertEquals(0xFF000000.toInt(), text.currentTextColor)
    }

    @Test
    fun customFrameLayoutKeepsSixteenByNine() {
        val frame = CustomFrameLayout(context)
        frame.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        assertEquals(558, frame.measuredHeight)
    }

    @Test
    fun formatDurationGivesHoursPaddedMinutesAndSecondsWithASign() {
        val item = ItemVideoThumb(VideoItem(null, "", "", "PT0S", ""))
        // 3723 s is 1 h 2 min 3 s, giving "1:02:03"; −65 s keeps the sign ahead of the padded
        // magnitude "0:01:05".
        assertEquals("1:02:03", item.formatDuration(Duration.ofSeconds(3723)))
        assertEquals("-0:01:05", item.formatDuration(Duration.ofSeconds(-65)))
    }
}
