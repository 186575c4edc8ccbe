package com.travel.vrworld

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog

class ProgressDialog(
    var activity: AppCompatActivity
) : AppCompatDialog(activity) {
    private val handler = Handler()

    init {
        // Back and outside taps can't close it. Only dismiss() or the timeout can.
        setCancelable(false)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(ProgressBar(activity))
    }

    override fun show() {
        if (!activity.isFinishing) {
            super.show()
        }

        // Posted even when show() was skipped. It closes the dialog after 30 000 ms, in place of
        // the timeout of an earlier show.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ dismiss() }, SECOND_IN_MILLIS * 30)
    }

    override fun dismiss() {
        // Skipped once the activity is destroyed.
        if (!activity.isDestroyed) {
            super.dismiss()
        }
    }

    companion object Config {
        private const val SECOND_IN_MILLIS = 1000L
    }

}
