/*
 * Keeps one child view per state inside a frame and shows only the child mapped to the current
 * state. The content view is inflated in init from the required contentLayout style attribute, and
 * the other views come from the Controller given to setController. Every view stays attached;
 * changeState hides them all and then reveals the current state's view, so switching never
 * re-inflates.
 */
package ru.taltenia.core_ui.views.state

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.core.makeGone
import ru.taltenia.core.makeVisible

/**
 * Layout that shows one view per [State]; the content view comes from the style attributes
 * and the other state views come from the [Controller].
 */
@Keep
class StateLayout(
        context: Context,
        attributeSet: AttributeSet
) : FrameLayout(context, attributeSet, R.attr.stateLayoutStyle) {

    private var controller: Controller? = null

    /**
     * CONTENT always keeps its entry after init, which the non-null assertion in setController
     * relies on.
     */
    private val stateMap = HashMap<State, View>()
    private var state = State.CONTENT

    init {
        val typedArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.StateLayout,
                R.attr.stateLayoutStyle,
                R.style.StateLayoutStyle
        )

        // Without contentLayout there is no layout to inflate, so construction fails here instead
        // of inflating resource id 0.
        if (!typedArray.hasValue(R.styleable.StateLayout_contentLayout)) {
            throw IllegalArgumentException("Attribute not defined in set.")
        }

        val contentId = typedArray.getResourceId(R.styleable.StateLayout_contentLayout, 0)
        typedArray.recycle()

        val contentView = View.inflate(context, contentId, null)
        contentView.makeGone()
        addView(contentView)

        stateMap[state] = contentView
        // state starts as CONTENT, so this makes the newly hidden content view visible.
        changeState()
    }

    /**
     * If the current state has no view in the map, such as LOADING before any controller is set,
     * every child stays hidden.
     */
    private fun changeState() {

        for (entry: Map.Entry<State, View> in stateMap) {
            entry.value.makeGone()
        }

        when (state) {
            State.UNKNOWN -> throw IllegalArgumentException("Unknown state of layout")
            else -> stateMap[state]?.let {
                it.makeVisible()
            }
        }

    }

    fun setController(controller: Controller) {
        this.controller = controller

        // The content view is kept while the previous controller's views are removed and its
        // entries cleared from the map.
        var contentView = stateMap[State.CONTENT]!!

        stateMap.filterKeys { it != State.CONTENT }.values.forEach { removeView(it) }
        stateMap.clear()

        stateMap[State.CONTENT] = contentView

        // Each view starts hidden. No changeState call follows, so if the current state is one of
        // these, its view stays hidden until setState moves to a different state.
        controller.states.forEach { state ->
            val view = View.inflate(context, controller.getLayoutId(state), null)
            controller.onBindView(state, view)
            stateMap[state] = view
            view.makeGone()
            addView(view)
        }
    }


    fun setState(state: State) {
        // Asking for the current state again is a no-op and does not re-show its view.
        if (this.state == state) {
            return
        }

        this.state = state
        changeState()
    }

    enum class State {
        UNKNOWN,
        CONNECTION_ERROR,
        LOADING,
        CONTENT,
        PREMIUM_UNLOCK,
        EMPTY
    }

    /**
     * getLayoutId is called once for each listed state, then onBindView receives the freshly
     * inflated view before it is attached.
     */
    abstract class Controller {
        abstract val states: List<State>

        @LayoutRes
        abstract fun getLayoutId(state: State): Int

        abstract fun onBindView(state: State, view: View)
    }
}
