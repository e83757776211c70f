/*
 * View contract for the disconnect screen, adding nothing to BaseView.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.disconnect

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

interface DisconnectView : BaseView {
}
