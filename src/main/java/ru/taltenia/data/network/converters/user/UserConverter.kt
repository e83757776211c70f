/*
 * Builds a User from a JSON object. The email comes from the "accountEmail" key, the two dates
 * come from getCalendar, and access level and payment provider come from getObject with their
 * target classes.
 */
package ru.taltenia.data.network.converters.user

import com.google.gson.JsonObject

import ru.taltenia.data.network.converters.base.BaseDeserializer
import ru.taltenia.domain.entities.User

class UserConverter : BaseDeserializer<User>() {

    /**
     * getObject fails on a null result, so accessLevel and paymentProvider must be present and
     * parseable.
     */
    override fun deserialize(json: JsonObject): User {
        // Every field in the result comes from the JSON, and no default is filled in here.
        // UserProviderImpl.merge is what later reconciles the result with the user already held.
        return User(
            email = getString(json, "accountEmail"),
            accessLevel = getObject(User.Access::class, json, "accessLevel"),
            expirationDate = getCalendar(json, "expirationDate"),
            updatedAt = getCalendar(json, "updatedAt"),
            isInBillingRetryPeriod = getBoolean(json, "isInBillingRetryPeriod"),
            paymentProvider = getObject(
                User.PaymentProvider::class,
                json,
                "paymentProvider"
            )
        )
    }

}
