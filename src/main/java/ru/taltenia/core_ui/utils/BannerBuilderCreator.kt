/*
 * Function object that builds a BannerBuilder for any activity, using the key captured at
 * construction.
 */
package ru.taltenia.core_ui.utils

import android.app.Activity
import ru.taltenia.core_ui.utils.builders.BannerBuilder

internal class BannerBuilderCreator(private val key: String) : (Activity) -> BannerBuilder {
    override fun invoke(activity: Activity): BannerBuilder {
        return BannerBuilder(activity, key)
    }
}
