/*
 * Activity that disconnects the VPN. onCreate tells the interactor to disconnect, then starts the
 * strongSwan control activity with its DISCONNECT action. When that activity returns, a RESULT_OK
 * result also sets the interactor's status to none, and this activity finishes whatever the
 * result.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.disconnect

import android.content.Intent
import android.os.Bundle

import com.obvalio.switcherryandroidapp.vpn.ui.base.activities.BaseActivity

import moxy.presenter.InjectPresenter

import org.strongswan.android.ui.VpnProfileControlActivity

class DisconnectActivity : BaseActivity(),
    DisconnectView {

    @InjectPresenter
    lateinit var presenter: DisconnectPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            presenter.delegate.interactor.setNoneStatus()
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is read right after super.onCreate, so it must already be bound by then.
        presenter.delegate.interactor.disconnect()
        val intent = Intent(this, VpnProfileControlActivity::class.java).apply {
            action = "org.strongswan.android.action.DISCONNECT"
        }
        startActivityForResult(intent, 0)
    }

}
