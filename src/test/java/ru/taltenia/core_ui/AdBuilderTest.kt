/*
 * Gives a RewardedBuilder a load error and expects it to report a loaded ad once the queued
 * main-looper work has run.
 */
package ru.taltenia.core_ui

import android.os.Looper
import com.google.android.gms.ads.LoadAdError
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.taltenia.core_ui.utils.builders.RewardedBuilder

@RunWith(RobolectricTestRunner::class)
class AdBuilderTest {

    @Test
    fun aFailedLoadIsRetriedAtOnce() {
        val builder = RewardedBuilder(RuntimeEnvironment.getApplication(), "rewarded")
        builder.onErrorLoading(LoadAdError())
        // idle() runs whatever the error handler posted to the main looper. Without it, that work
        // would still be pending when isAdLoaded is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(builder.isAdLoaded)
    }
}
