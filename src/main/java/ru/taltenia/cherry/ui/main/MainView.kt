/*
 * Declares the main screen's view contract, adding nothing beyond BaseConnectView.
 */
package ru.taltenia.cherry.ui.main

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseConnectView

interface MainView : BaseConnectView
