package com.bravirex.sdk_components.core.utils.metamaptimer

import android.os.CountDownTimer

/**
 * Hears a countdown's ticks and its end.
 */
interface TimerCallback {
    fun onTick(secondsRemaining: Long)

    fun onCountDownFinished()
}

/**
 * A countdown that can be started and cancelled; an interface so a test can put its own in place.
 */
interface MetaMapTicker {
    fun start()

    fun cancel()
}

/**
 * How long a countdown runs and how often it ticks, in seconds.
 */
data class MetaMapTimerMetadata(val timeoutInSec: Int, val tickInSecond: Int = 1)

/**
 * [MetaMapTicker] on the platform's CountDownTimer: [totalTime] and [tickTime] in milliseconds,
 * callbacks on the thread that started it.
 */
class MetaMapCountDownTimer(
    totalTime: Long,
    tickTime: Long,
    private val callback: TimerCallback,
) : MetaMapTicker {
    private val timer = object : CountDownTimer(totalTime, tickTime) {
        override fun onTick(millisUntilFinished: Long) = callback.onTick(millisUntilFinished / 1000)

        override fun onFinish() = callback.onCountDownFinished()
    }

    override fun start() {
        timer.start()
    }

    override fun cancel() {
        timer.cancel()
    }
}
