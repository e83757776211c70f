/*
 * Holds the current UserData in a BehaviorSubject, which both provide and subscribe read from. set
 * replaces the user outright. merge combines an incoming user with the held one and then emits the
 * result.
 */
package ru.taltenia.data.providers

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar

import ru.taltenia.core.isFuture
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.data.UserData
import ru.taltenia.domain.providers.UserProvider

class UserProviderImpl : UserProvider {

    /**
     * A BehaviorSubject replays its latest value to new subscribers. Before the first emission its
     * value is null, so provide returns null.
     */
    private val subject = BehaviorSubject.create<UserData>()

    override fun provide(): UserData? {
        return subject.value
    }

    override fun subscribe(): Observable<UserData> {
        return subject
    }

    /**
     * merge reads the current value and then emits a new one. Synchronizing merge and set stops
     * another update from landing between that read and that emit.
     */
    @Synchronized
    override fun merge(user: User?) {
        when {
            user == null -> {
                // A null user emits an empty UserData rather than keeping the previous user.
                subject.onNext(UserData())
            }
            else -> {
                val userData = subject.value
                val currentUser = userData?.user

                val accountEmail =  when {
                    // An empty incoming email keeps the held email. If there is no held user
                    // either, the email becomes "".
                    user.email.isEmpty() -> currentUser?.email
                    else -> user.email
                }

                // The later date wins. For example, with held 1000 and incoming 500, 1000 is kept.
                // With no held user and incoming 0, 0 < 0 is false, so a Calendar at 0 ms is used.
                val expirationDate = if ((currentUser?.expirationDate?.timeInMillis ?: 0L) < user.expirationDate.timeInMillis)
                                            user.expirationDate
                                        else
                                            currentUser?.expirationDate ?: Calendar.getInstance().apply { timeInMillis = 0 }

                val updatedAt = if ((currentUser?.updatedAt?.timeInMillis ?: 0L) < user.updatedAt.timeInMillis)
                                            user.updatedAt
                                        else
                                            currentUser?.updatedAt ?: Calendar.getInstance().apply { timeInMillis = 0 }

                // Access level and billing-retry flag always come from the incoming user. Only the
                // email and the two dates are merged.
                val newUser = User(
                    email = accountEmail ?: "",
                    accessLevel = user.accessLevel,
                    expirationDate = expirationDate,
                    updatedAt = updatedAt,
                    isInBillingRetryPeriod = user.isInBillingRetryPeriod,
                    paymentProvider = if (expirationDate.isFuture())  user.paymentProvider else User.PaymentProvider.VIDEO_AD
                )

                subject.onNext(
                    UserData(
                        user = newUser
                    )
                )
            }
        }
    }

    @Synchronized
    override fun set(user: User?) {
        // No merging happens here, and a null user emits UserData whose user is null.
        subject.onNext(
            UserData(
                user = user
            )
        )
    }

}
