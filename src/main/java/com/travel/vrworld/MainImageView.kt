/*
 * An AppCompatImageView that adds no behaviour and is inflated from layout XML.
 */
package com.travel.vrworld

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class MainImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
