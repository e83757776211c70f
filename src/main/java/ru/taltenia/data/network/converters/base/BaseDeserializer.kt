/*
 * Base class for Gson deserializers that expect a JSON object. The Gson entry point stores the
 * context, casts the element to JsonObject and passes it to the subclass's deserialize. The
 * helpers read single fields and fall back to false, an empty string or the epoch when a value is
 * missing or unreadable. getObject depends on the stored context, so it only works during a
 * deserialize call.
 */
package ru.taltenia.data.network.converters.base

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.reflect.KClass
import ru.taltenia.core.enums.DateMask

abstract class BaseDeserializer<Model> : JsonDeserializer<Model> {

    /**
     * Overwritten on every call; calling getObject before any deserialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: JsonDeserializationContext

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Model {
        this.context = context
        // Throws IllegalStateException when the element is not a JSON object, for example an
        // array.
        val jsonObject: JsonObject = json.asJsonObject
        return deserialize(jsonObject)
    }

    abstract fun deserialize(jsonObject: JsonObject): Model

    fun getBoolean(jsonObject: JsonObject, key: String): Boolean {
        val jsonElement = jsonObject[key]
        // A missing key, JSON null or a nested object is not a JsonPrimitive, so each gives false.
        return (jsonElement as? JsonPrimitive)?.asBoolean ?: false
    }

    fun getString(jsonObject: JsonObject, key: String): String {
        val jsonElement = jsonObject[key]
        return (jsonElement as? JsonPrimitive)?.asString ?: ""
    }

    fun getCalendar(jsonObject: JsonObject, key: String): Calendar {
        val jsonText = getString(jsonObject, key)
        val calendar = Calendar.getInstance().apply {
            // Any failure, including the empty string from a missing key, leaves the calendar at 0
            // ms, the epoch.
            timeInMillis = try {
                SimpleDateFormat(
                    DateMask.YYYY_MM_DD_HH_MM_SS_Z.source,
                    Locale.getDefault()
                )
                    .parse(jsonText)!!.time
            } catch (e: Exception) {
                0L
            }
        }
        return calendar
    }

    fun <M : Any> getObject(
        kClass: KClass<M>,
        jsonObject: JsonObject,
        key: String?,
    ): M {
        val json: JsonElement? = jsonObject[key]
        // A missing key makes the context return null, and the !! then throws
        // NullPointerException.
        return context.deserialize<M>(json, kClass.java)!!
    }
}
