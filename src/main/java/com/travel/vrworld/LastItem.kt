/*
 * Groupie row that only inflates item_last and binds no data.
 */
package com.travel.vrworld

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class LastItem : Item<GroupieViewHolder>(){
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.item_last
    }
}
