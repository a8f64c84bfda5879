/*
 * Runs the three-minute scanning lifetime: a CountDownTimer pushes the remaining milliseconds into
 * viewLifeTime each second, viewLifeTimeText formats them as mm:ss for binding, and
 * finishedLifeTimeEvent fires once the countdown ends.
 */
package com.prilavia.metapass.home.groupware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import android.os.CountDownTimer
import com.prilavia.metapass.Event
import javax.inject.Inject

class AuthenticateGroupwareViewModel @Inject constructor() : ViewModel() {

    /**
     * Lifetime in milliseconds: 180000 ms is 3 minutes.
     */
    private val lifeTime = 180000L

    private val viewLifeTime = MutableLiveData<Long>(lifeTime)
    val viewLifeTimeText: LiveData<String> = viewLifeTime.map {
        val second = 1000L
        val minute = 60L
        // Seconds under 10 get a leading zero; e.g. 65000 ms is 65 s, so 1 minute and 5 seconds,
        // shown as "01:05"; the initial 180000 shows "03:00".
        when { it / second % minute < 10 -> {
                "0${it / second / minute}:0${it / second % minute}"
            }
            else -> {
                "0${it / second / minute}:${it / second % minute}"
            }
        }
    }

    val finishedLifeTimeEvent = MutableLiveData<Event<Unit>>()

    fun startTimer() {
        timer.start()
    }

    fun stopTimer() {
        timer.cancel()
    }

    /**
     * Ticks every 1000 ms; start() counts down from the full lifetime again each time it is
     * called.
     */
    private val timer: CountDownTimer = object : CountDownTimer(lifeTime, 1000L) {
        override fun onTick(remainTime: Long) {
            viewLifeTime.value = remainTime
        }

        override fun onFinish() {
            finishedLifeTimeEvent.value = Event(Unit)
        }
    }
}
