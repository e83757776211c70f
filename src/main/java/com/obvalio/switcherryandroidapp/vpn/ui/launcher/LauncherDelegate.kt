/*
 * Reads the app version name, the full physical screen size and the primary UI language once, at
 * construction, and keeps them beside the launcher interactor.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.launcher

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import ru.taltenia.core.getVersionName
import ru.taltenia.core_ui.extensions.platform.ScreenSize
import ru.taltenia.domain.interactors.launcher.LauncherInteractor

class LauncherDelegate(
    context: Context,
    val interactor: LauncherInteractor
) : BaseDelegate() {

    val versionName = context.getVersionName()
    val screenSize: ScreenSize
    val language: String

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val deviceDisplay = Point()
        // getRealSize counts the whole display, system bars included, so a 1080x2340 panel gives
        // ScreenSize(1080, 2340).
        windowManager.defaultDisplay.getRealSize(deviceDisplay)
        screenSize = ScreenSize(deviceDisplay.x, deviceDisplay.y)
        // From API 24 the configuration holds a locale list whose first entry is the preferred
        // one.
        language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].language
        } else {
            context.resources.configuration.locale.language
        }
    }

}
