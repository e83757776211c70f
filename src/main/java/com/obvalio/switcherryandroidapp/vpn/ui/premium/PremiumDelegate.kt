/*
 * Exposes the premium interactor through a BaseDelegate, adding no state or logic.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.premium

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import ru.taltenia.domain.interactors.premium.PremiumInteractor

class PremiumDelegate(
    val interactor: PremiumInteractor
) : BaseDelegate()
