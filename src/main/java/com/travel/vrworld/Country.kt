/*
 * Pairs country names with image resource ids from two parallel resource arrays and deals them out
 * in shuffled batches. init must run before getNextTen, which removes each returned item, so
 * repeated calls empty the list until init is called again.
 */
package com.travel.vrworld

import android.content.Context
import java.util.Collections

class Country {
    val list = ArrayList<MainModel>()


    fun init(context: Context) {
        list.clear()

        val titleArr = context.resources.getStringArray(R.array.country)

        val array = context.resources.obtainTypedArray(R.array.country_img)
        // Each index missing from country_img gives an image id of -1.
        titleArr.forEachIndexed { i, item -> list.add( MainModel(item, array.getResourceId(i, -1))) }

        array.recycle()
    }

    fun getNextTen(): List<MainModel>{
        val newList = ArrayList<MainModel>()

        Collections.shuffle(list)


        // Takes ten when ten or more remain, otherwise everything left.
        if (list.size>9) {
            for (i in 0..9) {
                newList.add(list[0])
                list.removeAt(0)
            }
        }else{
            for (i in 0 until list.size){
                newList.add(list[0])
                list.removeAt(0)
            }
        }

        return newList
    }


}
