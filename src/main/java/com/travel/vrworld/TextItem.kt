/*
 * Binds one MainModel into the item_text layout. isCity selects the title view that shows the
 * name: a white title for cities or a black title_black for countries. The other title is hidden,
 * and then the image is set.
 */
package com.travel.vrworld

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class TextItem(
    val main: MainModel,
    val isCity: Boolean
) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.item_text
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        if (isCity) {
            viewHolder.itemView.findViewById<TextView>(R.id.title).apply {
                setTextColor(Color.WHITE)
                visibility = View.VISIBLE
                text = main.name
            }

            // The unused title is hidden on every bind because a recycled view may still be
            // showing it from an item of the other kind.
            viewHolder.itemView.findViewById<CustomText>(R.id.title_black).visibility = View.GONE
        } else {
            viewHolder.itemView.findViewById<CustomText>(R.id.title_black).apply {
                setTextColor(Color.BLACK)
                visibility = View.VISIBLE
                text = main.name
            }

            // This mirrors the city branch: a recycled city view would otherwise keep its white
            // title visible.
            viewHolder.itemView.findViewById<TextView>(R.id.title).visibility = View.GONE
        }


        // The image is set the same way for both kinds.
        viewHolder.itemView.findViewById<MainImageView>(R.id.image).setImageResource(main.img)

    }
}
