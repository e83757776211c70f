/*
 * Converts User.PaymentProvider to and from JSON by name.
 */
package ru.taltenia.data.network.converters.user

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import ru.taltenia.data.network.converters.base.BaseTypeConverter
import ru.taltenia.domain.entities.User

class UserPaymentProviderConverter : BaseTypeConverter<User.PaymentProvider>() {

    override fun serialize(source: User.PaymentProvider): JsonElement {
        // The written value is the provider's name, and deserialize looks it up with that same
        // text, so a value written here reads back as the same provider.
        return JsonPrimitive(source.name)
    }

    override fun deserialize(text: String): User.PaymentProvider {
        return User.PaymentProvider[text]
    }

}
