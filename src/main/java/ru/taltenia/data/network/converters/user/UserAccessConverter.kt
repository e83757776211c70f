/*
 * Converts User.Access to and from JSON. It writes the numeric level and reads either a number or
 * text.
 */
package ru.taltenia.data.network.converters.user

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import ru.taltenia.data.network.converters.base.BaseTypeConverter
import ru.taltenia.domain.entities.User

class UserAccessConverter : BaseTypeConverter<User.Access>() {

    override fun serialize(source: User.Access): JsonElement {
        return JsonPrimitive(source.level)
    }

    override fun deserialize(text: String): User.Access {
        return try {
            // Numeric text such as "2" is looked up by number first. Text that is not a number,
            // such as "abc", throws NumberFormatException and is then looked up by the text
            // itself.
            User.Access[text.toInt()]
        } catch (e: NumberFormatException) {
            User.Access[text]
        }
    }

}
