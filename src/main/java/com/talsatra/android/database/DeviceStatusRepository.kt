/*
 * Holds whether the device is offline in a BehaviorSubject that starts at false, exposing the
 * current value directly and as a stream that updateOfflineState feeds.
 */
package com.talsatra.android.database

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for data about the status of the Android device
 */
@Singleton
open class DeviceStatusRepository @Inject constructor() {

    private val offlineSubject = BehaviorSubject.createDefault(false)

    open val offline: Boolean
        get() = offlineSubject.value ?: false

    /**
     * LATEST drops values a slow subscriber can't keep up with, and distinctUntilChanged skips
     * repeats, so calling updateOfflineState(true) twice emits true once.
     */
    open val offlineStates: Flowable<Boolean>
        get() = offlineSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    open fun updateOfflineState(isOffline: Boolean) {
        offlineSubject.onNext(isOffline)
    }
}
