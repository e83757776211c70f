/*
 * Request body for registering an app install, serialized by Gson, carrying app, device and OS
 * details. The forwardParameters value is sent under the JSON key "clipboard".
 */
package ru.taltenia.domain.entities.network.install

import com.google.gson.annotations.SerializedName

data class InstallBody(
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("os")
    val os: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("clipboard")
    val forwardParameters: String,
    @SerializedName("deviceType")
    val deviceType: String = ANDROID,
) {
    companion object {
        /**
         * Default for deviceType, so callers never have to pass the platform name.
         */
        private const val ANDROID = "ANDROID"
    }
}
