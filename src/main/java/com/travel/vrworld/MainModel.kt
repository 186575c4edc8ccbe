/*
 * Holds a destination name and the image resource id that TextItem shows for it.
 */
package com.travel.vrworld

data class MainModel constructor(val name: String, val img: Int)
