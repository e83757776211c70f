/*
 * Open base for request bodies that identify a device, filling OS version and model from Build
 * when the caller omits them.
 */
package ru.taltenia.domain.entities.network.base

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.util.Locale

open class BaseDeviceBody(
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("osVersion") private val osVersion: String = versionName,
        @SerializedName("deviceModel") private val deviceModel: String = model
) {
    companion object {
        private const val ANDROID = "Android"

        val model: String
            get() = "${Build.BRAND.capitalize(Locale.getDefault())} ${Build.MODEL}"
        val versionName: String
            get() = "$ANDROID ${Build.VERSION.RELEASE}"
    }
}
