package app.webview

/**
 * A web screen's back key: TripleHybridWebActivity hands the back press to it.
 */
interface BackPressHandler {
    fun handleBackPress()
}
