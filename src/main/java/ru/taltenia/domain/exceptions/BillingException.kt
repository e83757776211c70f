/*
 * Billing failure with a caller-given message, typed as IOException so I/O error handling also
 * catches it.
 */
package ru.taltenia.domain.exceptions

import java.io.IOException

class BillingException(info: String): IOException(info)
