package com.travel.vrworld

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class AdmobReward(private val activity: Activity, private val adUnitId: String) {

    /**
     * Loads a full-screen ad and shows it once loaded. onClose runs when the ad is closed or when
     * none could be loaded; onOpen runs when it is shown.
     */
    fun showFrontBannerAd(onClose: () -> Unit, onOpen: () -> Unit) {
        val interstitialAd = InterstitialAd(activity)
        interstitialAd.adUnitId = adUnitId
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                interstitialAd.show()
            }

            override fun onAdOpened() {
                onOpen()
            }

            override fun onAdClosed() {
                onClose()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                onClose()
            }
        }
        interstitialAd.loadAd(AdRequest.Builder().build())
    }
}
