package com.obvalio.switcherryandroidapp.vpn.ui.support

import android.content.Context

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate

import ru.taltenia.domain.interactors.support.SupportInteractor

/**Simple delegate for Support screen
 */
class SupportDelegate(
    val context: Context,
    val interactor: SupportInteractor
) : BaseDelegate()
