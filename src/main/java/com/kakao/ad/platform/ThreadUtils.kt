/*
 * Routes blocks either to the main thread or to AsyncTask's shared thread pool, and identifies the
 * main thread by comparing against the main Looper's thread. runOnMainThread and runOffMainThread
 * run the block inline when the caller is already on the right thread, so it finishes before they
 * return.
 */
package com.kakao.ad.platform

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object ThreadUtils {
    private val mainThread: Thread = Looper.getMainLooper().thread
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val executor: Executor = AsyncTask.THREAD_POOL_EXECUTOR

    fun isMainThread(): Boolean = Thread.currentThread() == mainThread

    fun isNotMainThread(): Boolean = Thread.currentThread() != mainThread

    fun runOnMainThread(block: () -> Unit) {
        if (isMainThread()) block() else mainHandler.post { block() }
    }

    fun runInBackground(block: () -> Unit) {
        // This always queues the block, even when it is called from a background thread.
        executor.execute { block() }
    }

    fun runOffMainThread(block: () -> Unit) {
        if (isNotMainThread()) {
            block()
        } else {
            executor.execute { block() }
        }
    }
}
