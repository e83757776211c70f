/*
 * Keeps the current servers, white and black lists and a restart counter, all public and mutable
 * for callers.
 */
package ru.taltenia.domain.managers

import ru.taltenia.domain.entities.Server

class ServerManager {
    val servers = arrayListOf<Server>()
    val whiteList = arrayListOf<Server>()
    val blackList = arrayListOf<Server>()

    var restartingCount = 0

    /**
     * Replacing the servers also empties both lists, while restartingCount is left as it was.
     */
    fun setServers(list: List<Server>) {
        servers.clear()
        servers.addAll(list)

        whiteList.clear()
        blackList.clear()
    }
}
