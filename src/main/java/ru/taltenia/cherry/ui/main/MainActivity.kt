package ru.taltenia.cherry.ui.main

import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import com.obvalio.switcherryandroidapp.vpn.ui.base.activities.BaseConnectActivity
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseConnectDelegate

import org.strongswan.android.R

import ru.taltenia.cherry.ui.launcher.LauncherFragment

/**
 * The activity's layout and resources come from org.strongswan.android.R.
 */
class MainActivity : BaseConnectActivity<BaseConnectDelegate, MainView, MainPresenter>(), MainView {

    /**
     * The base's presenter field is filled by `MainActivity$$PresentersBinder` in super.onCreate.
     */
    override fun providePresenter(): MainPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Clears every notification this app has posted, and does so on every onCreate, recreation
        // included.
        NotificationManagerCompat.from(this).cancelAll()

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.container, LauncherFragment())
            .commit()
    }

}
