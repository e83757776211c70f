/*
 * Declares the user account layer: purchase registration, sign in, sign up and logout each emit
 * one User, while the local user can be read, replaced, merged and observed as UserData.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Observable
import io.reactivex.Single
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.data.UserData
import ru.taltenia.domain.entities.network.account.AccountBody
import ru.taltenia.domain.entities.network.logout.LogoutBody
import ru.taltenia.domain.entities.network.purchase.PurchaseRegistrationBody
import ru.taltenia.domain.entities.network.user.UserBody
import ru.taltenia.domain.entities.network.user.UserResponse
import ru.taltenia.domain.enums.premium.PurchaseRegistrationStatus

interface UserRepository {
    fun refresh()
    fun registerPurchase(body: PurchaseRegistrationBody): Single<User>
    fun signIn(body: AccountBody): Single<User>
    fun signUp(body: AccountBody): Single<User>
    fun logout(body: LogoutBody): Single<User>
    /**
     * An Observable, so several statuses can arrive over time, unlike the single-result calls.
     */
    fun subscribeRegistrationPurchaseStatus(): Observable<PurchaseRegistrationStatus>
    /**
     * Returns the raw UserResponse rather than a User.
     */
    fun getUser(body: UserBody): Single<UserResponse>
    /**
     * Nullable, so callers must handle the case of no local user.
     */
    fun getLocalUser(): User?
    fun setUser(user: User)
    fun mergeUser(user: User)
    fun subscribe(): Observable<UserData>
}
