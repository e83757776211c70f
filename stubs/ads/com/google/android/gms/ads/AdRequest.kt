// Stand-in for Google Mobile Ads' AdRequest: a request for an ad (it carries nothing here).
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build() = AdRequest()
    }
}
