/*
 * Stores the Application and ApplicationConfig passed to init and builds one AppComponentHolder
 * from them on the first read of app. init must run before that first read, or the lateinit fields
 * throw; calls to init after it no longer change the holder.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger

import android.app.Application
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.AppComponentHolder
import ru.taltenia.domain.entities.config.ApplicationConfig

object Dagger {

    private lateinit var appInstance: Application
    private lateinit var config: ApplicationConfig

    val app by lazy { AppComponentHolder(appInstance, config) }

    fun init(app: Application, config: ApplicationConfig) {
        this.appInstance = app
        this.config = config
    }
}
