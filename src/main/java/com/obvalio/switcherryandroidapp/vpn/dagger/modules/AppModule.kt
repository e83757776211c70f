package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import android.app.Application
import android.content.Context

import dagger.Module

import ru.taltenia.domain.entities.config.ApplicationConfig

/**
 * Holds what Dagger cannot make: the application context and the config, read by its factories.
 */
@Module
class AppModule(app: Application, @JvmField val config: ApplicationConfig) {
    @JvmField
    val context: Context = app
}
