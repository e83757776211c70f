package ru.taltenia.core_ui.extensions.platform

import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import kotlin.reflect.KClass

data class ScreenSize(val width: Int, val height: Int)

/**
 * The flag drawable of a country code, named flag_<code in lower case>; 0 when there is none.
 */
@DrawableRes
fun Context.drawableWithFlag(code: String): Int =
    resources.getIdentifier("flag_${code.lowercase()}", "drawable", packageName)

/**
 * Starts the service [cls] with an intent that [block] fills in.
 */
fun startService(context: Context, cls: KClass<out Service>, block: (Intent) -> Unit) {
    context.startService(Intent(context, cls.java).apply(block))
}
