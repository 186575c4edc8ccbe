/*
 * Shows a translucent, untitled exit popup with three actions: share this app's store link, close
 * the popup, or leave the page. dialogShow is the entry point; it removes any fragment already
 * registered under TAG, attaches the listener to a fresh popup and shows it through the same
 * transaction. The popup window is laid out full width and centered, with no dimming, and touches
 * outside it are not blocked.
 */
package com.travel.vrworld

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

class ClosePopup : AppCompatDialogFragment() {

    /**
     * Null until setListener is called, as in a popup restored after rotation; cancel then
     * finishes the host activity.
     */
    private var listener: ClosePopupListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent theme keeps a dialog frame from drawing around the inflated layout.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.popup_end, container)

        v.findViewById<TextView>(R.id.recommend_txt).setOnClickListener {
            shareMyApp(v.context)
        }
        v.findViewById<TextView>(R.id.confirm).setOnClickListener {
            dismiss()
        }
        v.findViewById<TextView>(R.id.cancel).setOnClickListener {
            // finishPage returns Unit, so the elvis branch runs only when listener is null.
            listener?.finishPage() ?: activity?.finish()
        }




        // When the popup has a dialog, its window is centered at full width, shifted 30 px down,
        // left undimmed with a transparent background, and lets outside touches pass to the
        // activity behind.
        dialog?.let { dialog ->
            dialog.window?.let { win ->
                win.setGravity(Gravity.CENTER)
                win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                win.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                win.attributes.y = 30

                win.requestFeature(Window.FEATURE_NO_TITLE)

            }
        }

        v.invalidate()
        return v
    }

    fun setListener(listener: ClosePopupListener) {
        this.listener = listener
    }

    interface ClosePopupListener {
        fun finishPage()
    }


    //앱 초대하기
    private fun shareMyApp(context: Context) {
        // The link is built from the running package name, so it follows whatever application id
        // is installed.
        val appId = context.packageName
        val intent: Intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "신나는 트로트 뽕짝 메들리를 함께 즐겨요~ " + "https://play.google.com/store/apps/details?id=" + appId
        )
        intent.setType("text/plain")
        startActivity(intent)
    }


    companion object {
        /**
         * The same tag is used to find an earlier popup and to show the new one, so popups shown
         * through dialogShow replace each other.
         */
        var TAG = "alert_dialog"
            private set

        fun dialogShow(activity: FragmentActivity, listener: ClosePopupListener) {
            try {
                val ft: FragmentTransaction =
                    activity.supportFragmentManager.beginTransaction()
                val prev: Fragment? =
                    activity.supportFragmentManager.findFragmentByTag(TAG)
                // The removal goes into the same transaction as the show, so the old and new
                // popups swap in one commit.
                if (prev != null) ft.remove(prev)

                // A finishing activity gets no popup, and the pending removal is never committed.
                if (activity.isFinishing) return
                val dialog = ClosePopup()
                dialog.setListener(listener)


                dialog.show(ft, TAG)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
