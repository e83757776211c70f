/*
 * Checks how the app's Gson reads a User from JSON and writes a Calendar back. Each test builds
 * the body through parse, which places accessLevel and paymentProvider as raw JSON tokens, so
 * callers pass the quotes themselves.
 */
package ru.taltenia.data

import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideGsonFactory
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.taltenia.domain.entities.User

class UserJsonConvertersTest {

    /**
     * The Gson comes from the network module's provider, so these tests exercise the converters
     * that instance carries.
     */
    private val gson = NetworkModule_ProvideGsonFactory(NetworkModule()).get()

    private fun parse(accessLevel: String, provider: String) = gson.fromJson(
        """{"accountEmail":"a@b.co","accessLevel":$accessLevel,"expirationDate":"2030-01-02 03:04:05+0000",
           "updatedAt":"","isInBillingRetryPeriod":true,"paymentProvider":$provider}""",
        User::class.java
    )

    @Test
    fun readsDatesAndFields() {
        val user = parse("1", "\"ANDROID\"")
        // The expected instant is parsed with the same pattern and a +0000 offset, so it matches
        // in any device time zone.
        val expected = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US).parse("2030-01-02 03:04:05+0000")!!.time
        assertEquals(expected, user.expirationDate.timeInMillis)
        // An empty updatedAt string reads as the epoch, 0 ms.
        assertEquals(0L, user.updatedAt.timeInMillis)
        assertEquals("a@b.co", user.email)
        assertEquals(true, user.isInBillingRetryPeriod)
        assertEquals(User.PaymentProvider.ANDROID, user.paymentProvider)
    }

    @Test
    fun accessLevelReadsAsNumberOrName() {
        assertEquals(User.Access.PREMIUM, parse("1", "\"ANDROID\"").accessLevel)
        // A quoted "0" still reads as the numeric level, USUAL.
        assertEquals(User.Access.USUAL, parse("\"0\"", "\"ANDROID\"").accessLevel)
        assertEquals(User.Access.PREMIUM, parse("\"PREMIUM\"", "\"ANDROID\"").accessLevel)
    }

    @Test
    fun paymentProviderIsCaseInsensitiveAndUnknownIsNone() {
        assertEquals(User.PaymentProvider.VIDEO_AD, parse("0", "\"video_ad\"").paymentProvider)
        assertEquals(User.PaymentProvider.NONE, parse("0", "\"PAYPAL\"").paymentProvider)
    }

    @Test
    fun calendarWritesWhatItReads() {
        val user = parse("1", "\"ANDROID\"")
        val back = gson.fromJson(gson.toJson(user.expirationDate), java.util.Calendar::class.java)
        assertEquals(user.expirationDate.timeInMillis, back.timeInMillis)
    }
}
