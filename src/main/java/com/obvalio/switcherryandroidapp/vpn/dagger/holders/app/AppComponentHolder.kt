/*
 * Creates the app-wide Dagger AppComponent and holds one holder for each child component that is
 * built from it. build() assembles the AppComponent from four modules and passes the Application
 * and ApplicationConfig only to AppModule, while the other three modules are created with no
 * arguments. Each child holder gets this holder as its parent, and no child holder exists until
 * its property is first read.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders.app

import android.app.Application
import com.obvalio.switcherryandroidapp.vpn.dagger.components.AppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.DaggerAppComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.ParentComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.about.AboutComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.account.AccountComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.countries.CountryComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.enter.ConnectionComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.favorites.FavoritesComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.launcher.LauncherComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.main.BaseConnectComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.premium.PremiumComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.rating.RatingComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.register.RegisterComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.restorepass.RestorePassComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.settings.SettingsComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.sign.SignComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.support.SupportComponentHolder
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.AppModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.SourceModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.StorageModule
import ru.taltenia.domain.entities.config.ApplicationConfig

/**
 * app is public, so code that has this holder can reach the Application. config is private and
 * reaches the graph only through AppModule.
 */
class AppComponentHolder(
    val app: Application,
    private val config: ApplicationConfig,
) : ParentComponentHolder<AppComponent>() {

    /**
     * Each lazy delegate uses Kotlin's default synchronized mode. A child holder is created once
     * per AppComponentHolder on first read, even when several threads read it, and later reads
     * return that same instance.
     */
    val launcher by lazy { LauncherComponentHolder(this) }
    val premium by lazy { PremiumComponentHolder(this) }
    val connection by lazy { ConnectionComponentHolder(this) }
    val settings by lazy { SettingsComponentHolder(this) }
    val account by lazy { AccountComponentHolder(this) }
    val favorites by lazy { FavoritesComponentHolder(this) }
    val country by lazy { CountryComponentHolder(this) }
    val baseConnect by lazy { BaseConnectComponentHolder(this) }
    val register by lazy { RegisterComponentHolder(this) }
    val restorePass by lazy { RestorePassComponentHolder(this) }
    val sign by lazy { SignComponentHolder(this) }
    val support by lazy { SupportComponentHolder(this) }
    val about by lazy { AboutComponentHolder(this) }
    val rating by lazy { RatingComponentHolder(this) }

    /**
     * AppModule takes constructor arguments, so Dagger cannot create it on its own. If the
     * appModule call were left out, the generated build() would throw IllegalStateException,
     * whereas the three no-argument modules could be created by Dagger itself.
     */
    override fun build(): AppComponent {
        return DaggerAppComponent.builder()
            .appModule(
                AppModule(
                    app,
                    config
                )
            )
            .networkModule(NetworkModule())
            .sourceModule(SourceModule())
            .storageModule(StorageModule())
            .build()
    }
}
