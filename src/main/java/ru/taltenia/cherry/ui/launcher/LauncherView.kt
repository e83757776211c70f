/*
 * Lists the calls the launcher presenter can make on its view, including opening the connection
 * screen.
 */
package ru.taltenia.cherry.ui.launcher

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

interface LauncherView : BaseView {

    fun startConnectionFragment()

}
