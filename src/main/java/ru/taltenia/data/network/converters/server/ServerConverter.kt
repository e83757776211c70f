/*
 * Maps a server JSON object to a ServerResponse, reading most fields through the base helpers and
 * decoding id and the premium flag directly from primitives.
 */
package ru.taltenia.data.network.converters.server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import ru.taltenia.data.network.converters.base.BaseDeserializer
import ru.taltenia.domain.entities.network.server.ServerResponse

class ServerConverter : BaseDeserializer<ServerResponse>() {

    override fun deserialize(json: JsonObject): ServerResponse {
        return ServerResponse(
            id = (json.get("id") as? JsonPrimitive)?.asInt ?: 0,
            city = getString(json, "city"),
            freedom = getBoolean(json, "freedom"),
            host = getString(json, "host"),
            ip = getString(json, "ip"),
            isPremium = (json.get("accessLevel") as? JsonPrimitive)?.let {
                // True only when accessLevel reads as the text "1". For example, 1 or "1" gives
                // true, while 2 or "" gives false. A missing or non-primitive value gives false,
                // just as a missing id gives 0.
                !it.asString.isNullOrEmpty() && it.asString == "1"
            } ?: false,
            isFreedom = getBoolean(json, "isFreedom")
        )
    }

}
