/*
 * Runs the app's start-up network sequence and stores what it returns in preferences and
 * repositories. Registration saves the device password and user, then queries purchased
 * subscriptions. After that it refreshes the push token and loads servers in parallel. Server
 * loading copies country data into the countries repository once the load completes. The
 * first-start requests (welcome, then install) run only while isFirstStart is true, and they stay
 * active until acceptFirstStart clears it.
 */
package ru.taltenia.domain.interactors.launcher.impl

import android.os.Build
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.entities.network.install.InstallBody
import ru.taltenia.domain.entities.network.registration.RegistrationBody
import ru.taltenia.domain.entities.network.welcome.WelcomeBody
import ru.taltenia.domain.entities.screens.launcher.LauncherData
import ru.taltenia.domain.interactors.launcher.LauncherInteractor
import ru.taltenia.domain.repositories.AuthorizationRepository
import ru.taltenia.domain.repositories.BillingRepository
import ru.taltenia.domain.repositories.CountriesRepository
import ru.taltenia.domain.repositories.PushRepository
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.UserRepository
import ru.taltenia.domain.storages.PreferencesStorage

class LauncherInteractorImpl(
    private val config: ApplicationConfig,
    private val authorizationRepository: AuthorizationRepository,
    private val countriesRepository: CountriesRepository,
    private val serversRepository: ServersRepository,
    private val userRepository: UserRepository,
    private val billingRepository: BillingRepository,
    private val pushRepository: PushRepository,
    private val preferencesStorage: PreferencesStorage
) : LauncherInteractor {

    /**
     * The steps run in order: register, store the results, fetch purchased subscriptions, then run
     * the push-token refresh and getServers at the same time. An error at any step ends the
     * Completable with that error.
     */
    override fun registrationDevice(): Completable =
        authorizationRepository.registrationDevice(
            RegistrationBody(preferencesStorage.deviceId)
        ).doOnSuccess {
            // This is stored before the later steps run, so the requests that follow happen after
            // the device password and user are saved.
            preferencesStorage.devicePassword = it.devicePassword
            userRepository.setUser(it.user)
            // Writes back the connection type already held by the servers repository, once the new
            // user has been set.
            serversRepository.setConnectionType(serversRepository.getConnectionType())
        }.flatMap {
            billingRepository.getPurchasedSubscriptions()
        }.flatMapCompletable {
            // The purchased-subscriptions result is ignored here. mergeArray runs both sources on
            // io threads and completes only when both complete. It fails as soon as either one
            // fails.
            Completable.mergeArray(
                pushRepository.tryRefreshToken().subscribeOn(Schedulers.io()),
                getServers().subscribeOn(Schedulers.io())
            )
        }

    /**
     * Country data is copied only when the server load completes. On error the countries
     * repository keeps its earlier data.
     */
    override fun getServers(): Completable =
        serversRepository.getServers(preferencesStorage.deviceId)
            .doOnComplete {
                countriesRepository.setCountriesData(
                    serversRepository.getCountryData()
                )
            }

    override fun acceptFirstStart() {
        preferencesStorage.isFirstStart = false
    }

    /**
     * Shared between the welcome and install steps of postRequests. It keeps its value between
     * calls.
     */
    private var forwardParameters = ""

    /**
     * Once isFirstStart is false, this completes at once and sends nothing. This method never
     * clears the flag itself. The caller must call acceptFirstStart, or the welcome and install
     * requests repeat on the next launch.
     */
    override fun postRequests(data: LauncherData): Completable = when {
        preferencesStorage.isFirstStart ->
            with(config.getApplicationMode().name) {
                authorizationRepository.welcome(
                    WelcomeBody(
                        this,
                        preferencesStorage.deviceId,
                        deviceModel = Build.MODEL,
                        screenWidth = data.screenWidth,
                        screenHeight = data.screenHeight,
                        language = data.language,
                        timezone = TimeZone.getDefault().id
                    )
                ).doOnSuccess {
                    // A null forwardedParams is stored as an empty string. This runs before
                    // flatMapCompletable builds the InstallBody, so install always sends the value
                    // from this welcome response.
                    forwardParameters = it.forwardedParams ?: ""
                }.subscribeOn(Schedulers.io())
                    .flatMapCompletable {
                        // The install request is sent only after welcome succeeds. If welcome
                        // fails, the whole Completable fails and install is never sent.
                        authorizationRepository.install(
                            InstallBody(
                                appVersion = data.versionName,
                                deviceId = preferencesStorage.deviceId,
                                model = Build.MODEL,
                                os = "ANDROID",
                                osVersion = Build.VERSION.SDK_INT.toString(),
                                forwardParameters = forwardParameters
                            )
                        ).subscribeOn(Schedulers.io())
                    }
            }
        else -> Completable.complete()
    }
}
