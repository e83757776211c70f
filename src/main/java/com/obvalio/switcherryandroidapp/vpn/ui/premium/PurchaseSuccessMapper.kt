/*
 * An Rx Function that gives true for SUCCESS and false for every other purchase registration
 * status.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.premium

import io.reactivex.functions.Function
import ru.taltenia.domain.enums.premium.PurchaseRegistrationStatus

object PurchaseSuccessMapper : Function<PurchaseRegistrationStatus, Boolean> {
    override fun apply(t: PurchaseRegistrationStatus) = t == PurchaseRegistrationStatus.SUCCESS
}
