/*
 * Checks how UserProviderImpl.merge combines an incoming user with the stored one. The later
 * expiry and the non-empty email win, an expired result becomes VIDEO_AD, and null clears the
 * user.
 */
package ru.taltenia.data

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.taltenia.data.providers.UserProviderImpl
import ru.taltenia.domain.entities.User

class UserProviderImplTest {

    /**
     * Only email, expiry and provider vary; access is USUAL and updatedAt the epoch.
     */
    private fun user(email: String, expiry: Long, provider: User.PaymentProvider) = User(
        email = email,
        accessLevel = User.Access.USUAL,
        expirationDate = Calendar.getInstance().apply { timeInMillis = expiry },
        updatedAt = Calendar.getInstance().apply { timeInMillis = 0 },
        isInBillingRetryPeriod = false,
        paymentProvider = provider
    )

    @Test
    fun mergeKeepsTheLaterExpiryAndTheKnownEmail() {
        val later = System.currentTimeMillis() + 3_600_000
        val provider = UserProviderImpl()
        provider.set(user("a@b.co", later, User.PaymentProvider.ANDROID))

        // The incoming user expires 60 s earlier and has an empty email, so both stored values
        // must survive.
        provider.merge(user("", later - 60_000, User.PaymentProvider.ANDROID))

        val merged = provider.provide()!!.user!!
        assertEquals(later, merged.expirationDate.timeInMillis)
        assertEquals("a@b.co", merged.email)
        assertEquals(User.PaymentProvider.ANDROID, merged.paymentProvider)
    }

    @Test
    fun mergeForcesVideoAdWhenTheResultIsExpired() {
        val provider = UserProviderImpl()
        // Expiry a minute in the past: the ANDROID provider is replaced even with nothing stored
        // before.
        provider.merge(user("x@y.co", System.currentTimeMillis() - 60_000, User.PaymentProvider.ANDROID))

        assertEquals(User.PaymentProvider.VIDEO_AD, provider.provide()!!.user!!.paymentProvider)
    }

    @Test
    fun mergeOfNothingClearsTheUser() {
        val provider = UserProviderImpl()
        provider.set(user("x@y.co", 0, User.PaymentProvider.NONE))
        provider.merge(null)
        // provide() itself stays non-null; only its user is cleared.
        assertEquals(null, provider.provide()!!.user)
    }
}
