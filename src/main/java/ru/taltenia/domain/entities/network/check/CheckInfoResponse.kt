/*
 * Plain holder without Gson annotations for one server check's outcome.
 */
package ru.taltenia.domain.entities.network.check

data class CheckInfoResponse(val serverId: Int, val isFail: Boolean, val code: Int, val responseMls: Long)
