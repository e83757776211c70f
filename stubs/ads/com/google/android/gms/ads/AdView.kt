// Stand-in for Google Mobile Ads' AdView: a banner. A plain FrameLayout that "loads" at once (on
// the main looper) and then shows as a grey box of its size's height.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {

    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    var isLoading = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
        Handler(Looper.getMainLooper()).post {
            isLoading = false
            minimumHeight = ((adSize?.height ?: 0) * resources.displayMetrics.density).toInt()
            setBackgroundColor(Color.LTGRAY)
            adListener?.onAdLoaded()
        }
    }
}
