package ru.taltenia.data.network.converters.base

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A Gson adapter for a value carried as one JSON primitive: its text in, a JSON element out.
 */
abstract class BaseTypeConverter<T> : JsonSerializer<T>, JsonDeserializer<T> {

    abstract fun deserialize(text: String): T

    abstract fun serialize(source: T): JsonElement

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T =
        deserialize(json.asString)

    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        serialize(src)
}
