/*
 * Wires the real repositories and interactors by hand, using Retrofit clients made by the
 * generated NetworkModule factories, and runs them against a Backend started for each test. The
 * backend address is put in the backend.url system property in @Before and removed in @After. For
 * that reason the Retrofit fields are lazy and are built only inside a test. Most tests call
 * registerDevice first so that a device password exists. Each test then drives one flow, such as
 * sign-up, password restore, ad tariff, health check, push token or support ticket. It checks both
 * the local stores and what the backend store recorded.
 */
package ru.taltenia.data

import android.content.Context
import android.provider.Settings
import backend.Backend
import com.google.gson.Gson
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideAdvertisingApiFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideAuthorizationApiFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideCatchTimingInterceptorFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideCheckApiFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideGsonFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideHeaderInterceptorFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvidePushApiFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRegisterApiFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRestoreApiFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRetrofitCheckConnectionFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideRetrofitNoTokenFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideServersApiFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideSupportApiFactory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import ru.taltenia.core.fromJson
import ru.taltenia.core.isFakePremium
import ru.taltenia.data.managers.ConnectionManagerImpl
import ru.taltenia.data.providers.ConnectionTypeProviderImpl
import ru.taltenia.data.providers.UserProviderImpl
import ru.taltenia.data.repositories.AccountRepositoryImpl
import ru.taltenia.data.repositories.AdvertisingRepositoryImpl
import ru.taltenia.data.repositories.AuthorizationRepositoryImpl
import ru.taltenia.data.repositories.BillingRepositoryImpl
import ru.taltenia.data.repositories.CountriesRepositoryImpl
import ru.taltenia.data.repositories.PushRepositoryImpl
import ru.taltenia.data.repositories.ServersRepositoryImpl
import ru.taltenia.data.repositories.SupportRepositoryImpl
import ru.taltenia.data.repositories.UserRepositoryImpl
import ru.taltenia.data.repositories.VpnRepositoryImpl
import ru.taltenia.data.storages.PreferencesStorageImpl
import ru.taltenia.domain.entities.config.AppConfig
import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.entities.network.SimpleError
import ru.taltenia.domain.enums.connection.FastestPremium
import ru.taltenia.domain.interactors.account.impl.AccountInteractorImpl
import ru.taltenia.domain.interactors.countries.impl.CountryInteractorImpl
import ru.taltenia.domain.interactors.launcher.impl.LauncherInteractorImpl
import ru.taltenia.domain.interactors.register.impl.RegisterInteractorImpl
import ru.taltenia.domain.interactors.restorepass.impl.RestorePassInteractorImpl
import ru.taltenia.domain.interactors.sign.impl.SignInteractorImpl
import ru.taltenia.domain.interactors.support.impl.SupportInteractorImpl
import ru.taltenia.domain.validators.impl.ValidatorManagerImpl
import org.strongswan.android.data.VpnProfileDataSource

/** The data and domain layers, built through the app's own network factories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendDataLayerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is lateinit because a new Backend is started before each test.
     */
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        // Port 0 is passed, so the address is read back from baseUrl rather than fixed.
        backend = Backend().start(0)
        System.setProperty("backend.url", backend.baseUrl)
        // ANDROID_ID is fixed so the device id the app sends is known; the push test looks tokens
        // up under this same value.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-under-test")
    }

    @After
    fun stopBackend() {
        // Stopping the server and clearing the property keeps one test's backend address from
        // reaching the next test.
        backend.stop()
        System.clearProperty("backend.url")
    }

    private val module = NetworkModule()
    /**
     * These are Provider lambdas because the generated factories take providers, not values.
     */
    private val gson = Provider<Gson> { NetworkModule_ProvideGsonFactory(module).get() }
    /**
     * Each get() constructs a new AppConfig.
     */
    private val config = Provider<ApplicationConfig> { AppConfig() }
    private val retrofit by lazy {
        NetworkModule_ProvideRetrofitNoTokenFactory(module, config, gson, NetworkModule_ProvideHeaderInterceptorFactory(module, config)).get()
    }
    /**
     * The check client uses the catch-timing interceptor in place of the header interceptor;
     * CheckApi calls go through it.
     */
    private val checkRetrofit by lazy {
        NetworkModule_ProvideRetrofitCheckConnectionFactory(module, config, gson, NetworkModule_ProvideCatchTimingInterceptorFactory(module, gson)).get()
    }
    /**
     * One storage serves each test instance and is shared by every repository and interactor here.
     * A password written during registration is therefore seen by later steps.
     */
    private val prefs by lazy { PreferencesStorageImpl(context, gson.get()) }
    /**
     * Retrofit is passed as a lambda, so the lazy field is read only when the factory's get()
     * runs.
     */
    private val authorizationApi by lazy { NetworkModule_ProvideAuthorizationApiFactory(module, { retrofit }).get() }
    /**
     * users is shared by servers (through ConnectionTypeProviderImpl), by the interactors and by
     * the assertions, so all of them see the same local user.
     */
    private val users by lazy { UserRepositoryImpl(NetworkModule_ProvideRegisterApiFactory(module, { retrofit }).get(), authorizationApi, UserProviderImpl()) }
    private val servers by lazy {
        ServersRepositoryImpl(ConnectionTypeProviderImpl(users), NetworkModule_ProvideServersApiFactory(module, { retrofit }).get(), prefs,
            NetworkModule_ProvideCheckApiFactory(module, { checkRetrofit }).get())
    }
    private val countries by lazy { CountriesRepositoryImpl(prefs) }
    private val push by lazy { PushRepositoryImpl(NetworkModule_ProvidePushApiFactory(module, { retrofit }).get(), prefs) }
    private val advertising by lazy { AdvertisingRepositoryImpl(NetworkModule_ProvideAdvertisingApiFactory(module, { retrofit }).get()) }
    private val validator = ValidatorManagerImpl()

    /**
     * Runs the launcher's registrationDevice and blocks until it completes. This step stores the
     * device password and loads servers, which the later steps of most tests rely on.
     */
    private fun registerDevice() = LauncherInteractorImpl(config.get(), AuthorizationRepositoryImpl(authorizationApi), countries, servers, users,
        BillingRepositoryImpl(context, gson.get()), push, prefs).registrationDevice().blockingAwait()

    /**
     * Pulls the backend's message out of a Retrofit HttpException by parsing the error body as
     * SimpleError. Any other throwable fails the cast, and a missing body fails a !!, so either
     * fails the test.
     */
    private fun messageOf(error: Throwable) = (error as HttpException).response()!!.errorBody()!!.fromJson(SimpleError::class.java)!!.message

    @Test
    fun registrationStoresTheDevicePasswordAndLoadsServers() {
        registerDevice()

        // Only non-emptiness is checked, since the backend chooses the password.
        assertTrue(prefs.devicePassword.isNotEmpty())
        assertNotNull(users.getLocalUser())
        assertTrue(servers.hasServers())
        // containsAll is used, so the backend may list more countries than these two.
        assertTrue(servers.getCountryData().map { it.code }.containsAll(listOf("US", "DE")))
    }

    @Test
    fun signUpSignInAndUnbind() {
        registerDevice()
        val register = RegisterInteractorImpl(users, prefs, validator)
        val sign = SignInteractorImpl(users, prefs, validator)
        val account = AccountInteractorImpl(servers, users, prefs)

        assertEquals("new@example.com", register.singUp("new@example.com", "secret1").blockingGet().email)
        // test().errors().single() fails unless exactly one error was emitted; a second sign-up
        // with the same address must be refused.
        assertEquals("This email is already taken", messageOf(register.singUp("new@example.com", "x").test().errors().single()))
        assertEquals("Wrong password", messageOf(sign.singIn("new@example.com", "wrong").test().errors().single()))
        assertEquals("new@example.com", sign.singIn("new@example.com", "secret1").blockingGet().email)

        val info = account.getAccountInfo().blockingGet()
        // One device is registered here, so currentDevices is 1; the maximum of 5 comes back from
        // the backend.
        assertEquals(1, info.currentDevices)
        assertEquals(5, info.maxDevices)

        account.logout().blockingAwait()
        // After logout a local user still exists, since the !! would fail if it were null, but its
        // email is blank.
        assertEquals("", users.getLocalUser()!!.email)
    }

    @Test
    fun passwordRestoreInThreeSteps() {
        registerDevice()
        RegisterInteractorImpl(users, prefs, validator).singUp("lost@example.com", "old-pass").blockingGet()
        val restore = RestorePassInteractorImpl(AccountRepositoryImpl(NetworkModule_ProvideRestoreApiFactory(module, { retrofit }).get()),
            servers, users, prefs, validator)

        // restoreByEmail makes the backend issue a token, which the test reads straight from the
        // store.
        restore.restoreByEmail("lost@example.com").blockingAwait()
        val token = backend.store.restoreToken("lost@example.com")!!
        // A token the store did not issue is refused with the backend's message.
        assertEquals("Invalid or expired token", messageOf(restore.checkToken("000000x", "lost@example.com").test().errors().single()))
        restore.checkToken(token, "lost@example.com").blockingAwait()
        restore.changePassByToken("lost@example.com", token, "new-pass").blockingAwait()
        // Signing in with the new password shows the change took effect, and it leaves the
        // restored account as the local user.
        restore.singIn("lost@example.com", "new-pass").blockingAwait()

        assertEquals("lost@example.com", users.getLocalUser()!!.email)
    }

    @Test
    fun adTariffExtendsTheExpiryAsVideoAd() {
        registerDevice()
        // subscribeForOneHour is built over a VPN repository made from the strongSwan profile data
        // source and the shared prefs.
        val interactor = CountryInteractorImpl(config.get(), countries, advertising,
            VpnRepositoryImpl(VpnProfileDataSource(context), prefs), users, prefs)

        // before is taken ahead of the call, so the expiry must be at least one hour later, with
        // one second of slack. For example, before = 10_000_000 requires timeInMillis >=
        // 13_599_000.
        val before = System.currentTimeMillis()
        val user = interactor.subscribeForOneHour().blockingGet()

        assertTrue(user.expirationDate.timeInMillis >= before + 3_600_000 - 1_000)
        // The returned user is merged into the local store, and only then does getLocalUser report
        // ad time through isFakePremium.
        users.mergeUser(user)
        assertTrue(users.getLocalUser()!!.isFakePremium())
    }

    @Test
    fun healthCheckPicksTheFastestAndBlackListsADownServer() {
        registerDevice()
        // Server 1 is marked down before any check runs, so its check must report failure.
        backend.markDown(1)
        val all = servers.getServers(FastestPremium).blockingGet()

        // checkServer both returns health and records the outcome in the repository, which is why
        // the fastest server and the black list can be asserted afterwards.
        val healthy = all.filter { servers.checkServer(it.host, it.id).blockingGet() }

        assertFalse(healthy.any { it.id == 1 })
        assertTrue(healthy.isNotEmpty())
        // Response durations are compared rather than ids, so two healthy servers with equal times
        // do not fail the assertion.
        assertEquals(healthy.minByOrNull { it.responseDuration }!!.responseDuration, servers.getFastestServer().responseDuration)
        assertFalse(servers.filterByBlackList(all).any { it.id == 1 })
    }

    @Test
    fun pushTokenIsSentOnlyWithADevicePassword() {
        // No device password exists before registration, so this token must not reach the backend.
        push.setToken("early-token").blockingAwait()
        assertEquals(null, backend.store.pushToken("device-under-test"))

        registerDevice()
        push.setToken("push-token").blockingAwait()
        // After registration the same call stores the token under the ANDROID_ID set in @Before.
        assertEquals("push-token", backend.store.pushToken("device-under-test"))
    }

    @Test
    fun ticketReachesTheBackend() {
        registerDevice()
        // Each test starts its own Backend, so the store must hold exactly this one ticket.
        SupportInteractorImpl(SupportRepositoryImpl(NetworkModule_ProvideSupportApiFactory(module, { retrofit }).get()), users, validator, prefs)
            .sendTicket("1.0", "me@example.com", "It does not connect").blockingAwait()

        assertEquals("It does not connect", backend.store.tickets().single().issue)
    }
}
