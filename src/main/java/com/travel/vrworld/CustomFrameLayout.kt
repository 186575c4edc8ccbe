/*
 * Frame layout that keeps the width its parent allows and forces its height to 9/16 of that width.
 */
package com.travel.vrworld

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CustomFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // The division is done first, so a width of 1000 gives 62 * 9 = 558, not 562. Children
        // were already measured against the original height spec.
        setMeasuredDimension(width, (width / 16) * 9)
    }
}
