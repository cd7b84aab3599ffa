/*
 * Page-side operations a handler may use: messages, alerts, refresh, close, script evaluation,
 * strings and the page url.
 */
package app.zenravik.bridge

interface ZenraVikInteractor {
    fun showMessage(message: String)
    suspend fun showAlert(message: String)
    fun refresh()
    fun close()
    val url: String?
    val evaluator: (String) -> Unit

    var isModal: Boolean
    fun getString(resId: Int): String

    fun evaluateScript(script: String)
}
