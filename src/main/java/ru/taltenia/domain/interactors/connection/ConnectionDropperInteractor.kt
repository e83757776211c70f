/*
 * Contract for a component that needs the user, the VPN's connected flag and status stream, and a
 * way to reset the status to none.
 */
package ru.taltenia.domain.interactors.connection

import io.reactivex.Flowable
import io.reactivex.Single

import ru.taltenia.domain.entities.User
import ru.taltenia.domain.enums.connection.ConnectVpnStatus

interface ConnectionDropperInteractor {

    fun getUser(): Single<User>

    fun isVpnConnected(): Boolean

    fun submitNoneStatus()

    fun subscribeVpnStatus(): Flowable<ConnectVpnStatus>
}
