/*
 * Backs a delegated property with SharedPreferences. Each read goes to the stored value, and each
 * write is queued with apply. The stored type is chosen from the runtime type of the value or
 * default, not from T.
 */
package ru.taltenia.core

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept under [key] in the private preferences file [prefName]; [default] is read while
 * nothing is stored. Boolean and String values.
 */
class PreferencesDelegate<T>(
    context: Context,
    prefName: String,
    private val key: String,
    private val default: T,
) : ReadWriteProperty<Any?, T> {

    private val prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    /**
     * A null default matches neither branch. With a null default, every read throws, even when a
     * value is stored under key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> prefs.getBoolean(key, default) as T
        is String -> prefs.getString(key, default) as T
        else -> throw IllegalArgumentException("Unsupported preference type")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        // A value of any other type, including null, throws before apply, so nothing is written.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type")
        }
        // apply writes to disk in the background. A getValue right after still sees the new value
        // through the same SharedPreferences instance.
        editor.apply()
    }
}
