package com.talsatra.android.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * A [MutableLiveData] that delivers each value set on it at most once.
 *
 * Setting a value marks it as pending; the first observer notified while it is pending receives it
 * and clears the pending state, so observers subscribing later are not notified of that value.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val valuePending = AtomicBoolean(false)

    /**
     * Adds an [Observer] to this [SingleLiveEvent]. Unfortunately multiple [Observer]s will not be
     * supported by this class.
     *
     * @see androidx.lifecycle.LiveData.observe(LifecycleOwner, Observer)
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only warns, and the new observer is still registered. The first observer notified
        // clears the pending flag, so the others get nothing.
        if (hasActiveObservers()) {
            Timber.w("Only a single Observer is supported for SingleLiveEvents, previous Observers will not be notified.")
        }

        super.observe(owner) {
            // compareAndSet consumes the flag atomically. Redelivery on a lifecycle restart or a
            // late subscription sees false and is dropped.
            if (valuePending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    /**
     * @see androidx.lifecycle.MutableLiveData.setValue(T)
     */
    override fun setValue(value: T?) {
        // The flag must be set before super.setValue, because observers are notified within that
        // call.
        valuePending.set(true)
        super.setValue(value)
    }
}
