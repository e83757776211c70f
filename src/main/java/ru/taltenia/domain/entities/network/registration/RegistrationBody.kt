/*
 * Registration request carrying just a device ID through the shared base device body.
 */
package ru.taltenia.domain.entities.network.registration

import ru.taltenia.domain.entities.network.base.BaseDeviceBody

class RegistrationBody(deviceId: String) : BaseDeviceBody(deviceId)
