/*
 * Base activity for screens that control the VPN. It builds its presenter on create and listens
 * for the connection service's notification broadcast while it is alive. It also asks the
 * interactor to refresh the user on resume and whenever the fragment back stack changes. The
 * presenter sends connection commands through setConnection, which maps each one to an action: a
 * stop broadcast plus a forced strongSwan disconnect, a queued list-processing job, or a profile
 * start plus the dropper service.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.activities

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import com.obvalio.switcherryandroidapp.vpn.receiver.VpnNotificationReceiver
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionDropperService
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionService
import com.obvalio.switcherryandroidapp.vpn.services.ListsProcessingService
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseConnectDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseConnectPresenter
import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseConnectView
import org.strongswan.android.ui.VpnProfileControlActivity
import ru.taltenia.core.log
import ru.taltenia.domain.enums.connection.Connect
import ru.taltenia.domain.enums.connection.ConnectionCommand
import ru.taltenia.domain.enums.connection.Start
import ru.taltenia.domain.enums.connection.Stop

abstract class BaseConnectActivity<D, V, P> : BaseActivity(), BaseConnectView

    where
    D : BaseConnectDelegate,
    V : BaseConnectView,
    P : BaseConnectPresenter<D, V> {

    private val receiver = VpnNotificationReceiver()

    // Assigned in onCreate from providePresenter, so reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = providePresenter()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Failures are only logged so the screen still opens; onDestroy likewise swallows the
        // error from unregistering a receiver that was never registered.
        try {
            registerReceiver(receiver, IntentFilter(ConnectionService.VPN_NOTIFICATION_RECEIVER_ACTION))
        } catch (e: Exception) {
            log<Exception>(e)
        }

        // Runs on every push or pop of a fragment, so returning from a fragment screen reloads the
        // user.
        supportFragmentManager.addOnBackStackChangedListener {
            presenter.delegate.interactor.refreshUser()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            log<Exception>(e)
        }
    }

    override fun onResume() {
        super.onResume()

        presenter.delegate.interactor.refreshUser()
    }

    override fun setConnection(connection: ConnectionCommand) {
        when (connection) {
            is Stop -> {
                // Stop both tells the connection service by broadcast and asks the strongSwan
                // control activity to force a disconnect.
                sendBroadcast(Intent(ConnectionService.ACTION_STOP))

                Intent(this, VpnProfileControlActivity::class.java)
                    .apply {
                        // NEW_TASK is set on each intent to VpnProfileControlActivity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        action = "org.strongswan.android.action.FORCE_DISCONNECT"
                        startActivity(this)
                    }
            }
            is Start -> {
                // Start does not connect here; it queues list-processing work for the chosen
                // connection type.
                ListsProcessingService.enqueueWork(this, connection.connectionType)
            }
            is Connect -> {
                Intent(this, VpnProfileControlActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    action = "org.strongswan.android.action.START_PROFILE"
                    // The profile is passed to the control activity as its UUID in string form.
                    putExtra("org.strongswan.android.VPN_PROFILE_ID", connection.profile.uuid.toString())
                    startActivity(this)
                }

                startService(Intent(this, ConnectionDropperService::class.java))
            }
        }
    }

    // Called once in each onCreate; the result becomes presenter.
    abstract fun providePresenter(): P
}
