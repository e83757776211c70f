/*
 * IOException that always carries the same fixed VPN connection error message.
 */
package ru.taltenia.domain.exceptions

import java.io.IOException

class InteractConnectionException : IOException(
    "Vpn connection error"
)
