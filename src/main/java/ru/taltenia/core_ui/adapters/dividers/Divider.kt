package ru.taltenia.core_ui.adapters.dividers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A 1 px line under each row: the theme's list divider, or [colorInt] when given.
 */
class Divider(context: Context, colorInt: Int? = null) : DividerItemDecoration(context, VERTICAL) {

    init {
        if (colorInt != null) setDrawable(GradientDrawable().apply {
            setColor(colorInt)
            setSize(0, 1)
        })
    }
}
