// Stand-in for Google Mobile Ads' AdError and LoadAdError: why an ad failed to show or to load.
// The stand-in's ads never fail, so these are only the types the app's callbacks name.
package com.google.android.gms.ads

open class AdError

class LoadAdError : AdError()
