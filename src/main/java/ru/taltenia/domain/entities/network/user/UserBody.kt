/*
 * Request body carrying only a device id, handed straight to BaseDeviceBody.
 */
package ru.taltenia.domain.entities.network.user

import ru.taltenia.domain.entities.network.base.BaseDeviceBody

class UserBody(
    deviceId: String
) : BaseDeviceBody(deviceId)
