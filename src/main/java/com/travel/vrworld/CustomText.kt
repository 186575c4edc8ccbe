/*
 * Text view that can outline its text. When the styled attribute turns this on, each draw first
 * paints the text as a stroke in the outline color and width, then paints it again filled in the
 * normal colors on top.
 */
package com.travel.vrworld

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

class CustomText : TextView {
    private var mStrokeWidth = 0f
    private var hasStroke = false
    private var mStrokeColor = 0

    /**
     * This constructor skips initView, so text built in code never gets an outline.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    override fun onDraw(canvas: Canvas?) {
        if (hasStroke) {
            // Saves the whole color state list, so pressed or disabled colors return after the
            // stroke pass, not only the current color.
            val states = textColors
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = mStrokeWidth
            setTextColor(mStrokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(states)
        }
        super.onDraw(canvas)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        val obtain = context.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)
        // Reads OutlineTextView by index: 0 as the on/off flag, 1 as the color, 2 as the width.
        hasStroke = obtain.getBoolean(0, false)
        mStrokeWidth = obtain.getFloat(2, 0f)
        mStrokeColor = obtain.getColor(1, 0)
        obtain.recycle()
    }
}
