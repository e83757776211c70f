/*
 * Supplies the rows of an about menu: every position uses the item_about layout, and each
 * AboutMenuItem gets an icon and a title picked by its ordinal. Taps are passed to the
 * OnActionListener given to the constructor.
 */
package ru.taltenia.cherry.ui.about.adapters

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obvalio.switcherryandroidapp.vpn.R

import ru.taltenia.core_ui.adapters.FastAdapter
import ru.taltenia.domain.enums.about.AboutMenuItem

class AboutAdapter(
    val listener: OnActionListener
) : FastAdapter<AboutMenuItem>() {

    /**
     * The owner implements this to learn which menu entry was tapped; it receives the item itself,
     * not its position.
     */
    interface OnActionListener {
        fun onItemClicked(item: AboutMenuItem)
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_about
    }

    override fun onBind(holder: FastAdapter.ViewHolder, model: AboutMenuItem, position: Int) {
        holder.itemView.run {
            // Menu items are matched by declaration order
            findViewById<AppCompatImageView>(R.id.iconImage).setImageResource(
                when (model.ordinal) {
                    // Only ordinals 0 to 3 have an icon, so a fifth constant added to
                    // AboutMenuItem reaches the else branch and throws during binding.
                    0 -> R.drawable.ic_terms
                    1 -> R.drawable.ic_privacy
                    2 -> R.drawable.ic_refund
                    3 -> R.drawable.ic_subscription
                    else -> throw NoWhenBranchMatchedException()
                }
            )

            // The title uses the same ordinal order as the icon above, so both when blocks must
            // change together if the enum is reordered.
            findViewById<AppCompatTextView>(R.id.timeText).setText(
                when (model.ordinal) {
                    0 -> {
                        R.string.about_terms_of_use
                    }
                    1 -> {
                        R.string.about_privacy_policy
                    }
                    2 -> {
                        R.string.about_refund_policy
                    }
                    3 -> {
                        R.string.about_subscription_info
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            )

            // The listener is set again on every bind, so a recycled row reports the model it
            // shows now rather than one it showed before.
            holder.itemView.setOnClickListener { listener.onItemClicked(model) }
        }
    }

}
