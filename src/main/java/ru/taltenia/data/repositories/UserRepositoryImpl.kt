/*
 * Wraps the registration and authorization API calls and, once a call succeeds, writes the
 * returned user into UserProvider, so the cached user and its subscribers stay current. getUser,
 * logout and registerPurchase replace the stored user with set, while signIn, signUp, setUser and
 * mergeUser use merge. Purchase registration also reports SUCCESS or ERROR on a separate status
 * stream.
 */
package ru.taltenia.data.repositories

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.taltenia.data.network.api.AuthorizationApi
import ru.taltenia.data.network.api.RegistrationApi
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.data.UserData
import ru.taltenia.domain.entities.network.account.AccountBody
import ru.taltenia.domain.entities.network.logout.LogoutBody
import ru.taltenia.domain.entities.network.purchase.PurchaseRegistrationBody
import ru.taltenia.domain.entities.network.user.UserBody
import ru.taltenia.domain.entities.network.user.UserResponse
import ru.taltenia.domain.enums.premium.PurchaseRegistrationStatus
import ru.taltenia.domain.providers.UserProvider
import ru.taltenia.domain.repositories.UserRepository

class UserRepositoryImpl(
    private val registrationApi: RegistrationApi,
    private val authorizationApi: AuthorizationApi,
    private val userProvider: UserProvider
) : UserRepository {

    /**
     * A PublishSubject has no replay, so a subscriber only gets the purchase statuses emitted
     * after it subscribes.
     */
    private val registrationPurchaseStatusSubject = PublishSubject.create<PurchaseRegistrationStatus>()

    override fun getLocalUser(): User? = userProvider.provide()?.user

    override fun getUser(body: UserBody): Single<UserResponse> {
        // The provider is updated inside map, so this only happens when the returned Single is
        // subscribed to and succeeds.
        return registrationApi.getUser(body).map {
            userProvider.set(it.user)
            it
        }
    }

    override fun logout(body: LogoutBody): Single<User> {
        return authorizationApi.logout(body)
            .doOnSuccess { userProvider.set(it) }
    }

    override fun mergeUser(user: User) {
        userProvider.merge(user)
    }

    override fun refresh() {
        // Merges the provider's own cached user back into it, passing null when no user is stored.
        userProvider.merge(userProvider.provide()?.user)
    }

    override fun registerPurchase(body: PurchaseRegistrationBody): Single<User> {
        return registrationApi.registerPurchase(body)
            .doOnSuccess {
                // The user is stored before SUCCESS is emitted, so a status listener that calls
                // getLocalUser sees the new user.
                userProvider.set(it)
                registrationPurchaseStatusSubject.onNext(
                    PurchaseRegistrationStatus.SUCCESS
                )
            }
            .doOnError {
                // doOnError only adds this side effect; the error still reaches the caller of the
                // Single.
                registrationPurchaseStatusSubject.onNext(
                    PurchaseRegistrationStatus.ERROR
                )
            }
    }

    /**
     * This uses merge rather than set, so it behaves the same as mergeUser.
     */
    override fun setUser(user: User) {
        userProvider.merge(user)
    }

    override fun signIn(body: AccountBody): Single<User> {
        return authorizationApi.signIn(body).map {
            userProvider.merge(it)
            it
        }
    }

    override fun signUp(body: AccountBody): Single<User> {
        return authorizationApi.signUp(body).map {
            userProvider.merge(it)
            it
        }
    }

    override fun subscribe(): Observable<UserData> = userProvider.subscribe()

    override fun subscribeRegistrationPurchaseStatus(): Observable<PurchaseRegistrationStatus> {
        return registrationPurchaseStatusSubject
    }
}
