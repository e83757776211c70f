/*
 * Checks that ConnectionTypeProviderImpl picks the fastest connection type from the local user's
 * access level. The user repository is replaced by a dynamic proxy whose answer follows the
 * mutable user field.
 */
package ru.taltenia.data

import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.taltenia.data.providers.ConnectionTypeProviderImpl
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.enums.connection.FastestFree
import ru.taltenia.domain.enums.connection.FastestPremium
import ru.taltenia.domain.repositories.UserRepository

class ConnectionTypeProviderImplTest {

    private var user: User? = null
    /**
     * The proxy answers only getLocalUser, returning the user field's current value. Any other
     * method throws, so the test fails if the provider needs more of the repository.
     */
    private val provider = ConnectionTypeProviderImpl(Proxy.newProxyInstance(
        UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
    ) { _, method, _ -> if (method.name == "getLocalUser") user else throw UnsupportedOperationException(method.name) } as UserRepository)

    @Test
    fun aFreeUserWhoTurnsPremiumGetsTheFastestPremiumServers() {
        // With no user, provide() gives FastestFree. After a premium user expiring in one hour is
        // set, it gives FastestPremium, so the user is read on each call.
        assertEquals(FastestFree, provider.provide())
        val expiry = Calendar.getInstance().apply { add(Calendar.HOUR, 1) }
        user = User("", User.Access.PREMIUM, expiry, Calendar.getInstance(), false, User.PaymentProvider.ANDROID)
        assertEquals(FastestPremium, provider.provide())
    }
}
