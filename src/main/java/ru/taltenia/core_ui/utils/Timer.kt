package ru.taltenia.core_ui.utils

import android.os.CountDownTimer

/**
 * Counts down from [Builder.from] to [Builder.to] (milliseconds) once a second, reporting the
 * value left on each tick and calling [Builder.onTickEndListener] when it is reached.
 */
class Timer(builder: Builder) {

    private val countDownTimer = object : CountDownTimer(builder.from - builder.to, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            builder.onTickListener?.invoke(builder.to + millisUntilFinished)
        }

        override fun onFinish() {
            builder.onTickEndListener?.invoke()
        }
    }

    fun start() {
        countDownTimer.start()
    }

    fun stop() {
        countDownTimer.cancel()
    }

    class Builder {
        var from: Long = 0
        var to: Long = 0
        var onTickListener: ((Long) -> Unit)? = null
        var onTickEndListener: (() -> Unit)? = null
    }
}
