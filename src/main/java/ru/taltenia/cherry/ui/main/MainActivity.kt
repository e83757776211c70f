package ru.taltenia.cherry.ui.main

import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import com.obvalio.switcherryandroidapp.vpn.ui.base.activities.BaseConnectActivity
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseConnectPresenter

import moxy.presenter.InjectPresenter

import org.strongswan.android.R

import ru.taltenia.cherry.ui.launcher.LauncherFragment

/**
 * The activity's layout and resources come from org.strongswan.android.R.
 */
class MainActivity : BaseConnectActivity(), MainView {

    @InjectPresenter
    lateinit var presenter: MainPresenter

    override fun providePresenter(): BaseConnectPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Clears every notification this app has posted, and does so on every onCreate, recreation
        // included.
        NotificationManagerCompat.from(this).cancelAll()

        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, LauncherFragment())
            .commit()
    }

}
