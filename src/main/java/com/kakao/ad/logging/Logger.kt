/*
 * Fans each log call out to every sink in a fixed list, passing the message, the optional
 * throwable and an integer priority that is fixed per level method. Each level method forwards its
 * arguments unchanged to dispatch, which calls the sinks one after another.
 */
package com.kakao.ad.logging

import com.kakao.ad.logsink.ConsoleLogSink
import com.kakao.ad.logsink.FileLogSink
import com.kakao.ad.logsink.LogSink

object Logger {

    /**
     * Built once when the object is first used, so the console sink receives each message before
     * the file sink does.
     */
    private var sinks: List<LogSink> = listOf(
        ConsoleLogSink(),
        FileLogSink()
    )

    fun error(message: String, t: Throwable? = null) {
        dispatch(16, message, t)
    }

    fun fatal(message: String, t: Throwable? = null) {
        dispatch(2, message, t)
    }

    fun info(message: String, t: Throwable? = null) {
        dispatch(8, message, t)
    }

    fun verbose(message: String, t: Throwable? = null) {
        dispatch(32, message, t)
    }

    fun warn(message: String, t: Throwable? = null) {
        dispatch(4, message, t)
    }


    private fun dispatch(priority: Int, msg: String, tr: Throwable?) {
        sinks.forEach {
            it.dispatch(priority, msg, tr)
        }
    }
}
