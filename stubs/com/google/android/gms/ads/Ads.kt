// Plain stand-in for the Mobile Ads SDK, which no registry here serves: only the members that the
// app calls. It never serves an ad: every load fails with no fill.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
}

class InterstitialAd(context: Context) {
    var adUnitId = ""
    var adListener = AdListener()

    fun loadAd(request: AdRequest) {
        adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL)
    }

    fun show() {}

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
