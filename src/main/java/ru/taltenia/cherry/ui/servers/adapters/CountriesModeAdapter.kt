/*
 * Shows each CountryModeItem as a row of the item_country_mode layout and passes taps to the
 * listener given to the constructor. Every value gets an icon, a title and a description.
 */
package ru.taltenia.cherry.ui.servers.adapters

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.core_ui.adapters.FastAdapter
import ru.taltenia.domain.enums.country.CountryModeItem

class CountriesModeAdapter(
    val listener: OnActionListener
) : FastAdapter<CountryModeItem>() {

    interface OnActionListener {
        fun onModeSelected(item: CountryModeItem)
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_country_mode
    }

    /**
     * Each when is used as an expression over the enum and has no else branch, so Kotlin makes
     * every CountryModeItem value have a branch. A new value means adding a branch to all three
     * blocks.
     */
    override fun onBind(holder: ViewHolder, model: CountryModeItem, position: Int) {
        holder.itemView.apply {
            findViewById<AppCompatImageView>(R.id.iconImage).setImageResource(
                when(model) {
                    CountryModeItem.FASTEST -> R.drawable.im_flash
                    CountryModeItem.FEED_FREEDOM -> R.drawable.im_global
                }
            )
            findViewById<TextView>(R.id.timeText).setText(
                when(model) {
                    CountryModeItem.FASTEST -> R.string.countries_list_mode_fastest_title
                    CountryModeItem.FEED_FREEDOM -> R.string.countries_list_mode_freedom_title
                }
            )
            findViewById<TextView>(R.id.descriptionText).setText(
                when(model) {
                    CountryModeItem.FASTEST -> R.string.countries_list_mode_fastests_description
                    CountryModeItem.FEED_FREEDOM -> R.string.countries_list_mode_freedom_description
                }
            )

            // The click listener is replaced on every bind, so a recycled row reports the model it
            // shows now.
            setOnClickListener {
                listener.onModeSelected(model)
            }
        }
    }

}
