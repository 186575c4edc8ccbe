/*
 * Splash screen that shows its layout and calls AdmobReward's showFrontBannerAd with two
 * callbacks. Only the first callback does anything: it opens MainActivity and finishes the intro.
 */
package com.travel.vrworld

import android.content.Intent
import android.os.Bundle
import android.os.Handler

class IntroActivity : BaseActivity(){

    val handler = Handler()
    val runnable = object : Runnable{
        override fun run() {
            finish()
            startActivity(Intent(this@IntroActivity, MainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        // Only the first callback opens MainActivity and closes the intro; the second callback is
        // empty.
        AdmobReward(this, "").showFrontBannerAd({

            // MainActivity is started before finish, so the intro is closed only after the next
            // screen has been requested.
            startActivity(Intent(this@IntroActivity, MainActivity::class.java))
            finish()

        }, {})

    }

    override fun onPause() {
        super.onPause()
    }

}
