/*
 * Declares a single query reporting whether the device currently has a network connection.
 */
package ru.taltenia.domain.managers

interface ConnectionManager {
    fun isNetworkConnected(): Boolean
}
