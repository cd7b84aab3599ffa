/*
 * Tracks whether the app process is foreground by observing the process lifecycle, keeping a flag
 * and emitting each change through a subject. Nothing is emitted until register() is called and
 * onStart runs; until then isForeground() returns false.
 */
package com.telretec.base.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import foreground.ForegroundSource
import io.reactivex.Observable
import app.logging.Logger
import subjects.BehaviorSubject

/**
 * process 生命周期感知实现，向订阅者发出前后台状态。
 */
class ApplicationLifecycle : DefaultLifecycleObserver, ForegroundSource {

    private val foregroundSubject = BehaviorSubject.create<Boolean>()
    private var foreground = false

    override fun observeForeground(): Observable<Boolean> = foregroundSubject.hide()

    override fun isForeground(): Boolean = foreground

    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * 启动
     * ****/
    override fun onStart(owner: LifecycleOwner) {
        Logger.info("App is foreground")
        // Setting the flag before emitting means a subscriber calling isForeground() inside onNext
        // sees the new state.
        foreground = true
        foregroundSubject.onNext(foreground)
    }

    /**
     * 进入后台
     * ****/
    override fun onStop(owner: LifecycleOwner) {
        Logger.info("App is background")
        foreground = false
        foregroundSubject.onNext(foreground)
    }
}
