/*
 * Custom layout with three rotating rings and a connect button made of circles and text, switched
 * between a CONNECT and a LOADING state. The rotation animators are created once when the view is
 * built. ConnectionView starts them for loading, and showConnect stops them and restores the
 * connect visuals. The click listener on smallRingView depends on the state, so both listeners are
 * stored and the matching one is attached on each switch.
 */
package ru.taltenia.cherry.views.connection

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvalio.switcherryandroidapp.vpn.R
import kotlinx.android.synthetic.main.connection_progress_view.view.*
import ru.taltenia.core.makeVisible

class ConnectionProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Kotlin runs this block and the property initializers below in source order, so inflation
     * happens before the animators look up the ring views; moving it below them would look the
     * rings up before they are inflated.
     */
    init {
        inflate(context, R.layout.connection_progress_view, this)
    }

    @JvmField
    val bigRingAnimation: ObjectAnimator = getRotationAnimation(bigRingView, 0f, 360f)
    /**
     * Runs 360 to 0, opposite in direction to the big and small rings.
     */
    @JvmField
    val mediumRingAnimation: ObjectAnimator = getRotationAnimation(mediumRingView, 360f, 0f)
    @JvmField
    val smallRingAnimation: ObjectAnimator = getRotationAnimation(smallRingView, 0f, 360f)

    /**
     * One revolution every 1500 ms, easing in and out on each turn; RESTART jumps back to `from`
     * and repeats until cancelled.
     */
    fun getRotationAnimation(view: View,from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, from, to).apply {
        duration = 1500L
        interpolator = AccelerateDecelerateInterpolator()
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    @JvmField
    var onConnectClickListener: OnClickListener? = null
    @JvmField
    var onLoadingClickListener: OnClickListener? = null

    @JvmField
    var state = State.CONNECT

    enum class State {
        CONNECT, LOADING
    }

    /**
     * The listener is always stored but attached only in CONNECT; if set during LOADING it waits
     * until showConnect attaches it.
     */
    fun setOnConnectClickListener(listener: OnClickListener) {
        onConnectClickListener = listener
        if(state == State.CONNECT) smallRingView.setOnClickListener(onConnectClickListener)
    }

    fun setOnLoadingClickListener(listener: OnClickListener) {
        onLoadingClickListener = listener
        if(state == State.LOADING) smallRingView.setOnClickListener(onLoadingClickListener)
    }

    fun showConnect() {
        state = State.CONNECT
        smallRingView.setOnClickListener(onConnectClickListener)
        stopAnimations()
        topCircleView.makeVisible()
        bottomCircleView.makeVisible()
        connectText.makeVisible()
        mediumRingView.makeVisible()
    }

    /**
     * Cancelling leaves each ring at whatever angle it had reached, so rotation is reset to 0
     * afterwards.
     */
    fun stopAnimations() {
        bigRingAnimation.cancel()
        mediumRingAnimation.cancel()
        smallRingAnimation.cancel()

        bigRingView.rotation = 0f
        mediumRingView.rotation = 0f
        smallRingView.rotation = 0f
    }

}
