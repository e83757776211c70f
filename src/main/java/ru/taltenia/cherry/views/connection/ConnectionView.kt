/*
 * Container that switches between a connect/progress view and a chronometer view for the
 * connection screen. Each State object knows how to configure both children. setState swaps the
 * stored state and calls its applyState only when the state type changes. The init block inflates
 * both children and applies the default Stub state, and the three listener setters pass straight
 * through to the child that owns the clickable shape.
 */
package ru.taltenia.cherry.views.connection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.obvalio.switcherryandroidapp.vpn.R
import kotlinx.android.synthetic.main.connection_chronometer_view.view.*
import kotlinx.android.synthetic.main.connection_progress_view.view.*
import kotlinx.android.synthetic.main.connection_view.view.*
import ru.taltenia.core.makeGone
import ru.taltenia.core.makeInvisible
import ru.taltenia.core.makeVisible

class ConnectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class StateType {
        STUB, PROGRESS, TIMER
    }

    /**
     * Starts as Stub and should be changed through setState so the children are reconfigured;
     * assigning the field directly leaves them as they were.
     */
    @JvmField
    var state: State = State.Stub

    init {
        inflate(context, R.layout.connection_view, this)
        state.applyState(this)
    }

    fun setOnConnectClickListener(listener: OnClickListener) {
        connectionProgressView.setOnConnectClickListener(listener)
    }

    fun setOnDisconnectClickListener(listener: OnClickListener) {
        connectionChronometerView.setOnDisconnectListener(listener)
    }

    fun setOnLoadingClickListener(listener: OnClickListener) {
        connectionProgressView.setOnLoadingClickListener(listener)
    }

    /**
     * Compares by type, not by instance. With Timer(1000) current, setState(Timer(5000)) is
     * ignored and the chronometer keeps base 1000; only a switch to another type and back applies
     * the new base.
     */
    fun setState(state: State) {
        if(this.state.type != state.type) {
            this.state = state
            state.applyState(this)
        }
    }

    /**
     * Each subclass fixes its StateType; applyState finds the children through view synthetics, so
     * it needs a view inflated from R.layout.connection_view.
     */
    sealed class State(@JvmField val type: StateType) {
        abstract fun applyState(view: View)

        object Stub: State(StateType.STUB) {
            override fun applyState(view: View) {
                view.connectionProgressView.apply {
                    makeVisible()
                    showConnect()
                }
                view.connectionChronometerView.apply {
                    makeGone()
                    stopChronometer()
                }
            }
        }

        class Timer(val base: Long): State(StateType.TIMER) {
            override fun applyState(view: View) {
                // showConnect resets the hidden progress view to CONNECT, stopping any ring
                // rotation left over from Progress.
                view.connectionProgressView.apply {
                    makeGone()
                    showConnect()
                }
                view.connectionChronometerView.apply {
                    makeVisible()
                    chronometerView.base = base
                    chronometerView.start()
                    // Both pulse sets are started here and cancelled again by stopChronometer when
                    // Stub or Progress is applied.
                    with(pulseAnimation) { start() }
                    with(pulseShortAnimation) { start() }
                }
            }
        }

        /**
         * Switches the progress view to LOADING by hand, setting its state and attaching the
         * loading listener, then spins all three rings.
         */
        object Progress: State(StateType.PROGRESS) {
            override fun applyState(view: View) {
                val connectionProgressView = view.connectionProgressView
                    .apply {
                        makeVisible()
                        state = ConnectionProgressView.State.LOADING
                        smallRingView.setOnClickListener(onLoadingClickListener)
                    }
                with(connectionProgressView) {
                    // Stopping first resets the rings to 0, so every entry into Progress starts
                    // the rotation from the upright position.
                    stopAnimations()
                    with(bigRingAnimation) { start() }
                    with(mediumRingAnimation) { start() }
                    with(smallRingAnimation) { start() }
                    // The connect visuals are hidden while the rings spin; showConnect makes them
                    // visible again.
                    topCircleView.makeInvisible()
                    bottomCircleView.makeInvisible()
                    connectText.makeInvisible()
                    mediumRingView.makeVisible()
                }
                view.connectionChronometerView.apply {
                    makeGone()
                    stopChronometer()
                }
            }
        }
    }
}
