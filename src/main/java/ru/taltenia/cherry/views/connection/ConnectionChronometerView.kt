/*
 * Custom layout showing a running chronometer with two pulsing shapes around it. The init block
 * inflates the layout, sets the chronometer font and builds two looping scale animator sets.
 * Callers start those sets themselves, and call stopChronometer to halt the chronometer and cancel
 * both pulses.
 */
package ru.taltenia.cherry.views.connection

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.obvalio.switcherryandroidapp.vpn.R
import kotlinx.android.synthetic.main.connection_chronometer_view.view.*

class ConnectionChronometerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // Pulses ringView on X and Y together; built once in init and reused across every start and
    // cancel, since the field is a val.
    @JvmField
    val pulseAnimation: AnimatorSet

    @JvmField
    val pulseShortAnimation: AnimatorSet

    // Inflation must come first: chronometerView, ringView and circleView are looked up among the
    // inflated children, and the animators bind to those view instances.
    init {
        inflate(context, R.layout.connection_chronometer_view, this)

        chronometerView.typeface = ResourcesCompat.getFont(context, R.font.antonio_light)
        pulseAnimation = getPulseAnimation()
        pulseShortAnimation = getPulseShortAnimation()
    }

    private fun getPulseAnimation(): AnimatorSet {
        val scaleX = getPulseScaleAnimation(View.SCALE_X)
        val scaleY = getPulseScaleAnimation(View.SCALE_Y)
        return AnimatorSet().apply {
            play(scaleX).with(scaleY)
        }
    }

    private fun getPulseShortAnimation(): AnimatorSet {
        val shortScaleX = getPulseShortScaleAnimation(View.SCALE_X)
        val shortScaleY = getPulseShortScaleAnimation(View.SCALE_Y)
        return AnimatorSet().apply {
            play(shortScaleX).with(shortScaleY)
        }
    }

    // Shrinks the target to 85% and back. Each leg takes 1500 ms with REVERSE, so one full
    // in-and-out cycle takes 3000 ms, repeating until cancelled.
    fun getPulseScaleAnimation(property: Property<View, Float>): ObjectAnimator = ObjectAnimator.ofFloat(ringView, property, 1f, 0.85f)
        .apply {
            duration = 1500L
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

    // Grows circleView to 110% and back in 700 ms legs; the 800 ms startDelay applies before the
    // first run only, not between repeats.
    fun getPulseShortScaleAnimation(property: Property<View, Float>): ObjectAnimator = ObjectAnimator.ofFloat(circleView, property, 1f, 1.1f)
        .apply {
            duration = 700L
            startDelay = 800L
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

    fun setOnDisconnectListener(listener: OnClickListener) {
        circleView.setOnClickListener(listener)
    }

    fun stopChronometer() {
        chronometerView.stop()
        // clearAnimation only affects view Animations, not property animators, so the two animator
        // sets are cancelled explicitly as well.
        ringView.clearAnimation()
        circleView.clearAnimation()
        pulseAnimation.cancel()
        pulseShortAnimation.cancel()
    }

}
