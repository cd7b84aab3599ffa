/*
 * Keeps a bounded in-memory list of text entries, one per web view event, and skips a page visit
 * that repeats the previous URL.
 */
package com.telretec.triple.feature.zenravik

import app.logging.Logger

class ZenraVikLogger : ZenraVikEventListener {

    private val logEntries: MutableList<String> = mutableListOf()

    private var currentUrl: String? = null

    init {
        Logger.info("ZenraVikLogger.init")
    }

    private fun appendLog(log: String) {
        // Trimming runs before the add, so the list peaks at 201 entries: at 201, one entry is
        // dropped and then one is added.
        while (logEntries.size > 200) {
            logEntries.removeAt(0)
        }
        logEntries.add(log)
    }

    override fun onMessageReceived(message: String) {
        appendLog("onMessageReceived: $message")
    }

    override fun onJavascriptEvaluated(script: String) {
        appendLog("onJavascriptEvaluated: $script")
    }

    override fun onDeepLinkReceived(deepLink: String) {
        appendLog("onDeepLinkReceived: $deepLink")
    }

    override fun onPageVisited(url: String) {
        // Only consecutive repeats are skipped; visiting A, B, A logs three entries.
        if (url == currentUrl) {
            return
        }

        currentUrl = url
        appendLog("onPageVisited: $url")
    }
}
