/*
 * Shows three subscription options side by side, plus a highlighted copy that slides under
 * whichever option is tapped. setData fills the three fixed child views from a list, and fills the
 * highlighted copy from selectedPosition. Each child's click handler reads the child's index in
 * subscriptionsContainer, moves the highlight by changing its horizontal bias, refills it with
 * that item's data and animates the change. setData must fill subscriptionsList before
 * selectedData or any click is used.
 */
package ru.taltenia.cherry.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.obvalio.switcherryandroidapp.vpn.R

class SubscriptionSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    /**
     * Reads the list at selectedPosition, so it throws IndexOutOfBoundsException until setData has
     * supplied at least selectedPosition + 1 items.
     */
    val selectedData: SubscriptionView.Data get() = subscriptionsList[selectedPosition]
    val subscriptionsList = mutableListOf<SubscriptionView.Data>()

    /**
     * Starts on the middle option, index 1, and each click replaces it with the clicked child's
     * index; because of this default, setData needs at least two items.
     */
    var selectedPosition = 1
    /**
     * Shared by every click so each move of the highlight animates over 300 ms.
     */
    val transition = AutoTransition().apply {
        setDuration(300)
    }

    init {
        inflate(context, R.layout.subscription_selector_view, this)
        initSubscriptionView(findViewById(R.id.subscriptionView1))
        initSubscriptionView(findViewById(R.id.subscriptionView2))
        initSubscriptionView(findViewById(R.id.subscriptionView3))
        // The overlay copy is the only view drawn in the selected style; the three options stay
        // plain.
        findViewById<SubscriptionView>(R.id.selectedSubscriptionView)
            .setSelectedItem(true)
    }

    /**
     * Clears the selected style and installs the click handler, so every option looks the same and
     * the overlay alone marks the choice.
     */
    fun initSubscriptionView(view: SubscriptionView) {
        view.setSelectedItem(false)
        view.setOnClickListener {
            // Cloned from the live layout, so applying it keeps every other constraint and changes
            // only the bias set below.
            val constraintSet = ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(R.id.selectedContainer))
            }
            // The position comes from the view's place among the container's children, so the
            // three options must be its only children, in list order; a view outside the container
            // gives -1 and reaches the else branch.
            selectedPosition = findViewById<ConstraintLayout>(R.id.subscriptionsContainer)
                .indexOfChild(view)

            // Moves the selection frame under the clicked item
            val newBias = when (selectedPosition) {
                0 -> 0.05F
                1 -> 0.5F
                2 -> 0.95F
                else -> throw IllegalArgumentException("unknown position $selectedPosition")
            }

            // For example, tapping the third option gives position 2 and bias 0.95, which pushes
            // the overlay almost to the right edge.
            constraintSet.setHorizontalBias(findViewById<SubscriptionView>(R.id.selectedSubscriptionView).id, newBias)
            val data = subscriptionsList[selectedPosition]
            findViewById<SubscriptionView>(R.id.selectedSubscriptionView).setData(data)

            // Must run before applyTo so the transition records the old layout and animates to the
            // new one.
            TransitionManager.beginDelayedTransition(findViewById(R.id.selectedContainer), transition)
            constraintSet.applyTo(findViewById(R.id.selectedContainer))
        }
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list, and any item past the third
     * throws IllegalArgumentException.
     */
    fun setData(list: List<SubscriptionView.Data>) {
        subscriptionsList.addAll(list)
        subscriptionsList.forEachIndexed { pos, viewData ->
            val view = when (pos) {
                0 -> findViewById<SubscriptionView>(R.id.subscriptionView1)
                1 -> findViewById<SubscriptionView>(R.id.subscriptionView2)
                2 -> findViewById<SubscriptionView>(R.id.subscriptionView3)
                else -> throw IllegalArgumentException("unknown position = $pos")
            }
            view.setData(viewData)
        }

        // Refills the overlay for the current selection; with a one-item list and the default
        // position 1, this throws IndexOutOfBoundsException.
        findViewById<SubscriptionView>(R.id.selectedSubscriptionView)
            .setData(subscriptionsList[selectedPosition])
    }

    companion object
}
