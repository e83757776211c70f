/*
 * Displays one subscription option as two text lines, the period and the price, drawn in either a
 * plain or a highlighted style. Colors and backgrounds are resolved once at construction. After
 * that, setData only changes the text, and setSelectedItem only swaps between the two prepared
 * styles.
 */
package ru.taltenia.cherry.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.android.billingclient.api.SkuDetails
import com.obvalio.switcherryandroidapp.vpn.R

import ru.taltenia.core.getCompatColor

class SubscriptionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {

    /**
     * Loaded once per view so each style switch reuses the same color ints and drawables.
     */
    private val whiteColor = context.getCompatColor(android.R.color.white)
    private val blueColor = context.getCompatColor(R.color.blue_400)
    private val defaultBackground = ContextCompat.getDrawable(context, R.drawable.bg_rectangle_solid_primary_dark_stroke_white_100)
    private val selectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_rectangle_solid_primary_stroke_blue_400)

    init {
        inflate(context, R.layout.subscription_view, this)
        orientation = VERTICAL
    }

    fun setData(data: Data) {
        // Count and title are joined by a space; for example, count 12 and title "months" show "12
        // months".
        val title = "${data.count} ${data.title}"
        findViewById<AppCompatTextView>(R.id.timeText).text = title
        findViewById<AppCompatTextView>(R.id.priceText).text = data.price
    }

    /**
     * Selected means the blue-stroke background with blue text on both lines; otherwise the view
     * gets the white-stroke background with white text on both lines.
     */
    fun setSelectedItem(isSelected: Boolean) {
        when {
            isSelected -> {
                background = selectedBackground
                findViewById<AppCompatTextView>(R.id.timeText).setTextColor(blueColor)
                findViewById<AppCompatTextView>(R.id.priceText).setTextColor(blueColor)
            }
            else -> {
                background = defaultBackground
                findViewById<AppCompatTextView>(R.id.timeText).setTextColor(whiteColor)
                findViewById<AppCompatTextView>(R.id.priceText).setTextColor(whiteColor)
            }
        }
    }

    /**
     * Only count, title and price are displayed; sku carries the billing details for the option
     * alongside them.
     */
    data class Data(
        val count: Int,
        val title: String,
        val price: String,
        val sku: SkuDetails,
    )

}
