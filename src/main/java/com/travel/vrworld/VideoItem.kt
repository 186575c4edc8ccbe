package com.travel.vrworld

/**
 * duration is ISO-8601, e.g. PT1H2M3S.
 */
data class VideoItem(
    val id: String?,
    val title: String,
    val channelTitle: String,
    val duration: String,
    val thumbnailURL: String
)
