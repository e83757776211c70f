/*
 * Binds Country entries to rows that show a flag, a localized name, a favorite heart and an ad
 * badge. The mutable checkedGroupCode and hasPremium are read only while binding, so changing them
 * affects only rows bound afterwards. Taps on the heart and on the whole row go to
 * CountryClickListener, built with 0 and 1. A payload-based rebind can refresh just the heart
 * image.
 */
package ru.taltenia.cherry.ui.servers.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.obvalio.switcherryandroidapp.vpn.R
import com.obvalio.switcherryandroidapp.vpn.glide.GlideApp
import com.obvalio.switcherryandroidapp.vpn.glide.GlideRequests
import ru.taltenia.core.getCompatColor
import ru.taltenia.core_ui.adapters.FastAdapter
import ru.taltenia.core_ui.extensions.platform.drawableWithFlag
import ru.taltenia.domain.entities.country.Country
import java.util.Locale

class CountryAdapter(
    @JvmField val listener: OnActionListener
) : FastAdapter<Country>() {

    interface OnActionListener {

        fun onFavoriteClick(country: Country)
        fun onItemClicked(country: Country)

    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_country
    }

    /**
     * When null, onBind leaves the name's text color as it is. Otherwise the row whose code equals
     * this value exactly (case-sensitive, via contentEquals) turns blue_400 and every other row
     * turns white.
     */
    var checkedGroupCode: String? = null
    var hasPremium = false

    override fun onBind(holder: ViewHolder, model: Country, position: Int) {
        holder.itemView.apply {
            GlideApp.with(context)
                .load(context.drawableWithFlag(model.code))
                .into(findViewById<AppCompatImageView>(R.id.countryFlagIcon))

            GlideApp.with(context)
                .load(if (model.isFavorite) R.drawable.ic_heart_pressed else R.drawable.ic_heart_unpressed)
                .into(findViewById<AppCompatImageView>(R.id.favoriteIcon))

            // An empty language plus the country code gives the country's name in the device's
            // default locale. For example, "DE" shows as "Germany" under an English locale.
            findViewById<AppCompatTextView>(R.id.countryNameText).text = Locale("", model.code).displayCountry
            checkedGroupCode?.let { code ->
                findViewById<AppCompatTextView>(R.id.countryNameText).setTextColor(
                    context.getCompatColor(
                        if (code.contentEquals(model.code)) {
                            R.color.blue_400
                        } else {
                            R.color.white
                        }
                    )
                )
            }

            // Rows show the ad badge only while hasPremium is false.
            findViewById<AppCompatImageView>(R.id.adIcon).visibility =
                if (hasPremium) View.GONE else View.VISIBLE

            // The heart gets code 0 and the whole row (112) gets code 1, so the two taps can be
            // told apart.
            findViewById<AppCompatImageView>(R.id.favoriteIcon).setOnClickListener(CountryClickListener(0, this@CountryAdapter, model))

            setOnClickListener(CountryClickListener(1, this@CountryAdapter, model))
        }


    }

    /**
     * With no payloads this falls back to a full bind. Otherwise only the first payload is read
     * and it must be an Int. Payload 0 reloads only the heart from the item's current isFavorite
     * value, which avoids rebinding the flag and name. Any other Int changes nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            when(payloads.first() as Int) {
                0 -> {
                    val item = list[position]
                    holder.itemView.apply {
                        val favoriteIcon = findViewById<AppCompatImageView>(R.id.favoriteIcon)
                        (Glide.with(favoriteIcon) as GlideRequests)
                            .load(if (item.isFavorite) R.drawable.ic_heart_pressed else R.drawable.ic_heart_unpressed)
                            .into(favoriteIcon)
                    }
                }
            }
        }
    }


    companion object


}
