/*
 * Builds a PurchaseData from the "productId" and "purchaseToken" fields of a JSON object; because
 * the declared result type is Any, callers must cast it.
 */
package ru.taltenia.data.network.converters.purchase

import com.google.gson.JsonObject

import ru.taltenia.data.network.converters.base.BaseDeserializer
import ru.taltenia.domain.entities.data.PurchaseData

class PurchaseDataConverter : BaseDeserializer<Any>() {

    override fun deserialize(json: JsonObject): Any {
        return PurchaseData(
            productId = getString(json, "productId"),
            purchaseToken = getString(json, "purchaseToken")
        )
    }

}
