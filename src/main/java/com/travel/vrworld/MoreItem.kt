/*
 * A Groupie item that inflates the item_text layout and leaves all of its views untouched on bind.
 */
package com.travel.vrworld

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class MoreItem(
    val title: String
) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.item_text
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    }
}
