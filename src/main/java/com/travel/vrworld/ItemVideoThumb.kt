/*
 * Groupie list row for one VideoItem. It shows the title, the channel title, a duration text and a
 * thumbnail. The duration is parsed from ISO-8601 text and split into hours, minutes and seconds,
 * and Glide loads the thumbnail with center crop.
 */
package com.travel.vrworld

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import org.threeten.bp.Duration
import kotlin.math.abs

class ItemVideoThumb(private val data: VideoItem) : Item<GroupieViewHolder>() {

    private val two = "0$1"
    private val regex2two = "(?<=[^\\d])(\\d)(?=[^\\d])"

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.apply {
            val title = findViewById<TextView>(R.id.thumb_title)
            title.text = data.title

            val artist = findViewById<TextView>(R.id.thumb_artist)
            artist.text = data.channelTitle

            // Duration.parse takes ISO-8601 text such as PT1H2M3S (3723 s) and throws
            // DateTimeParseException on any other format.
            val duration = Duration.parse(data.duration)

            val durationInTotalSeconds = duration.seconds

            // For 3723 s: 3723 % 60 = 3 seconds, 3723 / 60 = 62 minutes in total, 62 % 60 = 2
            // minutes and 62 / 60 = 1 hour.
            val durationInSeconds = durationInTotalSeconds % 60
            val minutesTotal = durationInTotalSeconds / 60
            val durationInMinutes = minutesTotal % 60
            val durationInHours = minutesTotal / 60

            println("Duration in seconds: $durationInSeconds")



            // Zero hours, and zero minutes under an hour, are left out and nothing is zero-padded,
            // so 3723 s shows as 1:2:3 and 3605 s as 1:0:5.
            val str = StringBuilder().apply {

                if (durationInHours != 0L){
                    append("$durationInHours" + ":")
                }
                if (durationInHours != 0L || durationInMinutes != 0L){
                    append("$durationInMinutes" + ":")
                }
                append("$durationInSeconds")
            }

            findViewById<AppCompatTextView>(R.id.duration).text = str.toString()


            println("Duration in seconds: $durationInSeconds")



            // Glide is tied to the row view's context, so the request follows that screen's
            // lifecycle.
            Glide.with(context).load(data.thumbnailURL)
                .apply(RequestOptions().centerCrop())
                .into(findViewById<AppCompatImageView>(R.id.thumb_image))
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_video_thumb
    }

    /**
     * Gives code that holds the row access to the VideoItem it was built from.
     */
    fun getVideoItemData() = data

    /**
     * Always shows hours and zero-pads minutes and seconds: 3723 s gives 1:02:03, and -65 s gives
     * -0:01:05.
     */
    fun formatDuration(duration: Duration): String {
        val seconds = duration.seconds

        val absSeconds = abs(seconds)
        val positive = String.format(
            "%d:%02d:%02d",
            absSeconds / 3600,
            absSeconds % 3600 / 60,
            absSeconds % 60
        )
        return if (seconds < 0) "-$positive" else positive
    }
}
