/*
 * Handles openWebView by turning the message params into view options and passing them to the
 * navigator. WebViewParams reads each field from the message, and only url gets a default, the
 * empty string, so a missing url fails the require check. toRequest then form-encodes the optional
 * post parameters.
 */
package app.zenravik.bridge

import app.helper.Navigator
import java.net.URLEncoder
import com.telretec.triple.feature.zenravik.ZenraVikViewOptions

class OpenWebViewHandler(
    private val navigator: Navigator,
) : ZenraVikHandler {

    override val commandName: String = "openWebView"
    override val category: ActionCategory = ActionCategory.COMMON

    override suspend fun handle(message: ZenraVikMessage, interactor: ZenraVikInteractor): String? {
        val params = WebViewParams.fromMessage(message)

        require(params.url.isNotEmpty()) {
            "openWebView: url is null or empty"
        }

        navigator.toZenraVik(params.toRequest())

        return null
    }

    class WebViewParams(
        val url: String,
        private val isModalWindow: Boolean?,
        private val title: String?,
        private val method: String?,
        private val postParam: Map<String, String>?,
        private val useTossPayment: Boolean?,
    ) {
        fun toRequest(): ZenraVikViewOptions {
            // postParam becomes a URL-encoded string joined by & in map iteration order, so {"a
            // b": "x&y"} gives a+b=x%26y. An empty map gives an empty string, and a null map stays
            // null.
            return ZenraVikViewOptions(
                url,
                isModalWindow,
                title,
                method,
                postParam?.entries?.joinToString(separator = "&") {
                    "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}"
                },
                useTossPayment
            )
        }

        companion object {
            fun fromMessage(message: ZenraVikMessage): WebViewParams {
                // Every field except url stays null when its key is absent, so unset flags reach
                // the view options as null.
                return WebViewParams(
                    url = message.getParamValue<String>("url") ?: "",
                    isModalWindow = message.getParamValue<Boolean>("isModalWindow"),
                    title = message.getParamValue<String>("title"),
                    method = message.getParamValue<String>("method"),
                    postParam = message.getParamValue<Map<String, String>>("postParam"),
                    useTossPayment = message.getParamValue<Boolean>("useTossPayment"),
                )
            }
        }
    }

}
