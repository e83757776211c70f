/*
 * Checks isPremium and isFakePremium on users who all have PREMIUM access. The expiry is set
 * relative to now, and the payment provider decides which of the two checks holds.
 */
package ru.taltenia.core

import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.taltenia.domain.entities.User

class PremiumRulesTest {

    /**
     * When expiry is given, it is an absolute epoch time and replaces the now-plus-offset value.
     * For example, expiry = 0 puts the expiration at the epoch start whatever expiresInMs is.
     */
    private fun user(expiresInMs: Long, provider: User.PaymentProvider, expiry: Long? = null) = User(
        email = "",
        accessLevel = User.Access.PREMIUM,
        expirationDate = Calendar.getInstance().apply { timeInMillis = expiry ?: (System.currentTimeMillis() + expiresInMs) },
        updatedAt = Calendar.getInstance(),
        isInBillingRetryPeriod = false,
        paymentProvider = provider
    )

    @Test
    fun paidAccessInTheFutureIsPremiumNotAdTime() {
        val paid = user(60_000, User.PaymentProvider.ANDROID)
        assertTrue(paid.isPremium())
        assertFalse(paid.isFakePremium())
    }

    @Test
    fun adFundedAccessInTheFutureIsAdTimeNotPremium() {
        val ad = user(60_000, User.PaymentProvider.VIDEO_AD)
        assertTrue(ad.isFakePremium())
        assertFalse(ad.isPremium())
    }

    @Test
    fun expiredOrUnsetAccessIsNeither() {
        // The cases are both providers one minute in the past, plus an expiry of zero. Each must
        // be false for both checks even though accessLevel is PREMIUM.
        for (u in listOf(user(-60_000, User.PaymentProvider.ANDROID), user(-60_000, User.PaymentProvider.VIDEO_AD),
                user(0, User.PaymentProvider.ANDROID, expiry = 0))) {
            assertFalse(u.isPremium())
            assertFalse(u.isFakePremium())
        }
    }
}
