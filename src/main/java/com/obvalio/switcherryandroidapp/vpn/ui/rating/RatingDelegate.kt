/*
 * Exposes the rating interactor through a BaseDelegate, with no state or logic of its own.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.rating

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import ru.taltenia.domain.interactors.rating.RatingInteractor

class RatingDelegate(
    val interactor: RatingInteractor
) : BaseDelegate()
