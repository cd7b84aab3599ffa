package com.telretec.triple.feature.zenravik

/**
 * Web view events. ZenraVikLogger records them as text entries.
 */
interface ZenraVikEventListener {

    fun onMessageReceived(message: String)

    fun onJavascriptEvaluated(script: String)

    fun onDeepLinkReceived(deepLink: String)

    fun onPageVisited(url: String)
}
