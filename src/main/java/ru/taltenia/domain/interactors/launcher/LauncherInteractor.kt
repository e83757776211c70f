/*
 * Declares the start-up steps of the launcher: device registration, server loading, clearing the
 * first-start flag and the first-start requests.
 */
package ru.taltenia.domain.interactors.launcher

import io.reactivex.Completable
import ru.taltenia.domain.entities.screens.launcher.LauncherData

interface LauncherInteractor {

    fun registrationDevice(): Completable

    fun getServers(): Completable

    fun acceptFirstStart()

    fun postRequests(data: LauncherData): Completable
}
