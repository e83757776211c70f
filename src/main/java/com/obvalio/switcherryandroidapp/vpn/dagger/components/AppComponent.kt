/*
 * Declares the application-wide graph, built from CoreModule under AppScope. Each screen's
 * subcomponent is reached through a builder method here, so every child graph can use the bindings
 * this graph exposes while keeping its own scoped objects. The Android system creates services,
 * the broadcast receiver and the workers, not Dagger, so they get their dependencies through the
 * member-injection methods instead. The disconnect delegate is exposed directly as a provision.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.components

import com.obvalio.switcherryandroidapp.vpn.dagger.components.about.AboutComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.account.AccountComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.countries.CountryComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.enter.ConnectionComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.favorites.FavoritesComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.launcher.LauncherComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.main.BaseConnectComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.premium.PremiumComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.rating.RatingComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.register.RegisterComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.restorepass.RestorePassComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.settings.SettingsComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.sign.SignComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.components.support.SupportComponent
import com.obvalio.switcherryandroidapp.vpn.receiver.VpnNotificationReceiver
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionDropperService
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionService
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionTileButtonService
import com.obvalio.switcherryandroidapp.vpn.services.ListsProcessingService
import com.obvalio.switcherryandroidapp.vpn.services.PushService
import com.obvalio.switcherryandroidapp.vpn.ui.disconnect.DisconnectDelegate
import com.obvalio.switcherryandroidapp.vpn.workers.ConnectionDropperWorker
import com.obvalio.switcherryandroidapp.vpn.workers.PingResultWorker
import com.obvalio.switcherryandroidapp.vpn.workers.PingWorker
import dagger.Component

/**
 * A binding scoped with AppScope is created once per AppComponent instance, so it lives as long as
 * whatever keeps that instance.
 */
@AppScope
@Component(modules = [CoreModule::class])
interface AppComponent {

    /**
     * Returning a Subcomponent.Builder makes this subcomponent a child of this graph. Each build
     * call on a builder gives a new child with its own scoped objects.
     */
    fun connectionBuilder(): ConnectionComponent.Builder

    fun accountBuilder(): AccountComponent.Builder

    fun favoritesBuilder(): FavoritesComponent.Builder

    fun baseConnectBuilder(): BaseConnectComponent.Builder

    fun launcherBuilder(): LauncherComponent.Builder

    fun signBuilder(): SignComponent.Builder

    fun settingsBuilder(): SettingsComponent.Builder

    fun countryBuilder(): CountryComponent.Builder

    fun supportBuilder(): SupportComponent.Builder

    fun aboutBuilder(): AboutComponent.Builder

    fun restorePassBuilder(): RestorePassComponent.Builder

    fun registerBuilder(): RegisterComponent.Builder

    fun ratingBuilder(): RatingComponent.Builder

    fun premiumBuilder(): PremiumComponent.Builder

    /**
     * Member injection sets the target's injected fields and returns nothing, so the caller passes
     * itself in after it has been constructed.
     */
    fun inject(target: ConnectionService)

    fun inject(target: PushService)

    fun inject(target: ListsProcessingService)

    fun inject(target: ConnectionTileButtonService)

    fun inject(target: ConnectionDropperService)

    fun inject(target: VpnNotificationReceiver)

    /**
     * Each read asks the graph for a DisconnectDelegate. Whether the instance is new or shared
     * depends on the scope of its binding.
     */
    val delegate: DisconnectDelegate

    /**
     * Workers are filled the same way, after they exist.
     */
    fun inject(target: PingWorker)

    fun inject(target: PingResultWorker)

    fun inject(target: ConnectionDropperWorker)
}
