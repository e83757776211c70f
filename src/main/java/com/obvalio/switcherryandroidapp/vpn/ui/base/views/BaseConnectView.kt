/*
 * View contract that receives VPN connection commands from BaseConnectPresenter.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.views

import ru.taltenia.domain.enums.connection.ConnectionCommand

interface BaseConnectView : BaseView {
    fun setConnection(connection: ConnectionCommand)
}
